/*
 * Converts text both ways between a Latin chat spelling, in which digits stand for Arabic letters
 * (3 for ع, 7 for ح), and Arabic script, by running long fixed sequences of pattern-to-replacement
 * rules. Each public entry point pads the input with one space on each side and stores it in the
 * static text field and in RuleEngine.text. It then calls the rule-adding methods in a set order.
 * Every rule goes through applyRule, which hands it to the shared RuleEngine and stores the
 * returned string back in text. The word helpers put spaces around patterns, and the padding gives
 * the first and last words a space on both sides too; the final step drops the first and last
 * character. All state is static, so every caller shares one text.
 */
package translit;

/**
 * Every member is static, so callers use latinToArabic and arabicToLatin without creating an
 * instance.
 */
public class ArabiziTranslator {

    /**
     * Working string of the conversion in progress. It is set, padded, at entry, replaced by each
     * applyRule call, and returned without its first and last character. Both public methods
     * overwrite it, so it holds only one conversion at a time.
     */
    static String text;
    /**
     * One engine serves every rule in both directions; its replace result becomes the new text.
     */
    static RuleEngine engine = new RuleEngine();

    /**
     * Last letter-level pass of latinToArabic, before addNumeralRules. Within it, a
     * multi-character form comes before the one-character rule that shares its first letter, so
     * the longer spelling is tried first.
     */
    private static void addArabiziLetters() {
        // Upper-case T cannot survive the lowercasing of the input. It appears only when
        // addDigraphRules rewrites 6 to T, so a 6 inside a word ends as ط.
        applyRule("T", "ط");
        // The Arabic question mark and comma replace the Latin ones.
        applyRule("?", "؟");
        applyRule(",", "،");

        // Digits stand for letters with no Latin match. A digit standing alone as a word was
        // already rewritten by addEmoticonRules, so these rules reach digits inside words.
        applyRule("3", "ع");
        applyRule("4", "ش");
        applyRule("5", "خ");
        applyRule("7", "ح");

        // 9' is listed before 9, and d' comes before the plain d rule further down, so the
        // two-character form is tried before its prefix.
        applyRule("9'", "ض");
        applyRule("9", "ص");
        applyRule("d'", "ظ");

        // s^ and gh come before the single-letter s, g and h rules, which would otherwise split
        // them.
        applyRule("s^", "ش");
        applyRule("gh", "غ");

        // The word-final forms, with a trailing space, precede the same forms without it. So o2
        // and e2 at a word end get a separate hamza plus the space, while inside a word they get
        // the seated letter.
        applyRule("o2 ", "وء ");
        applyRule("o2", "ؤ");
        applyRule("e2 ", "يء ");
        applyRule("e2", "ئ");
        applyRule("a2 ", "اء ");
        // A "2" that none of the seated forms above took is a plain "أ".
        applyRule("2", "أ");
        // Plain a follows every a2 and 2 rule above, so an a that belongs to a2 at a word end is
        // not taken first.
        applyRule("a", "ا");

        // At the start of a word, o becomes أ. This sits before the general o → و rule, so " ok "
        // becomes " أk " and then " أك ".
        addWordBoundaryRule("o", "أ");

        applyRule("o", "و");
        applyRule("w", "و");
        applyRule("q", "ق");
        applyRule("r", "ر");
        applyRule("t", "ت");
        applyRule("p", "ب");
        applyRule("s", "س");
        applyRule("d", "د");
        applyRule("f", "ف");
        applyRule("g", "ج");
        applyRule("h", "ه");
        applyRule("k", "ك");
        applyRule("l", "ل");
        applyRule("z", "ز");
        applyRule("b", "ب");
        applyRule("n", "ن");
        applyRule("m", "م");
        applyRule("e", "ي");
        applyRule("y", "ي");
        applyRule("i", "ي");
        applyRule("u", "و");
        applyRule("x", "كس"); // x = k+s
    }

    /**
     * Runs after addAllRules and before addArabiziLetters. It handles word-start forms of al and
     * el, a word-final ak, and a leading x, e or y.
     */
    private static void addArticleRules() {
        // The extra strings form two groups split by ".": {a, e, u, o} and {-, ., space}. In each
        // group, the first entry occurs in the pattern "al-".
        addWordBoundaryRule("al-", "ال", "a", "e", "u", "o", ".", "-", " ");
        addWordBoundaryRule("al", "ال", "a", "e", "u", "o");
        // An l followed by a space at a word start, as in "l bait", becomes ال. The replacement
        // drops that space, so ال is joined to the next word.
        addWordBoundaryRule("l ", "ال");
        // Builds the pattern "ak " with replacement "ك ", so only a word ending in ak is affected.
        addWordEndRule("ak", "ك");
        addWordBoundaryRule("el e", "الا", "e", "a", "u", "o"); // "el eddene" ~ "aleddene"
        addWordBoundaryRule("el ", "ال", "e", "a", "u", "o");
        addWordBoundaryRule("fao", "فو");
        addWholeWordRule("thnx", "ثانكس", "n", "");
        // xe comes before the plain x rule, so a word starting with xe gets زي rather than إكس
        // followed by e.
        addWordBoundaryRule("xe", "زي");
        addWordBoundaryRule("x", "إكس");
        // A leading e or y is handled here, before addArabiziLetters turns e and y into ي, so a
        // word starting with e gets إ.
        addWordBoundaryRule("e", "إ");
        addWordBoundaryRule("y", "ي");
    }

    /**
     * Arabic to Latin. The input is not lowercased. A null input becomes the text "null" through
     * string concatenation. Example: "عمر" is padded to " عمر ", rewritten by the whole-word rule
     * to " 3omar ", and returned as "3omar".
     */
    public static String arabicToLatin(String input) {
        // The chained assignment gives RuleEngine.text and text the same padded string. The
        // padding lets whole-word rules such as " عمر " match a word at the very start or end of
        // the input.
        RuleEngine.text = text = " " + input + " ";
        removeDiacritics();
        addArabicToLatinRules();
        // Drops the first and last character, which were the added spaces. With empty input and no
        // rule firing, "  " becomes "".
        return text = text.subSequence(1, text.length() - 1).toString();
    }

    /**
     * Whole-word and word-start patterns are listed before the single-letter rules, which would
     * otherwise consume their letters. Word-final and hamza forms come last.
     */
    static void addArabicToLatinRules() {
        // A و at a word start becomes w, ahead of the general و → o rule.
        applyRule(" و", " w");
        // الله is matched before the word-start ال rules that follow, which share its first two
        // letters.
        applyRule("الله", "Allah");
        applyRule(" ال", " el");
        applyRule(" ال", " al");
        applyRule(" ي", " y");
        // Both ends of these patterns carry a space, so " عمر " cannot match inside " عمرو ",
        // which has its own rule below.
        applyRule(" إله ", " Elah ");
        applyRule(" هذا ", " haza ");
        applyRule(" هذه ", " hazihy ");
        applyRule(" عمر ", " 3omar ");
        applyRule(" عمرو ", " 3amr ");

        applyRule("ا", "a");
        applyRule("ب", "b");
        applyRule("ت", "t");
        applyRule("ث", "th");
        applyRule("ج", "g");
        // ح, خ, ش, ع, غ and the hamza letters map to the digits 7, 5, 4, 3, 3' and 2, the same
        // ones addArabiziLetters reads in the Latin direction.
        applyRule("ح", "7");
        applyRule("خ", "5");
        applyRule("د", "d");
        applyRule("ذ", "z");
        applyRule("ر", "r");
        applyRule("ز", "z");
        applyRule("س", "s");
        applyRule("ش", "4");
        // The emphatic letters map to the capitals S, D, T and Z, which keeps them apart from s,
        // d, t and z in the output.
        applyRule("ص", "S");
        applyRule("ض", "D");
        applyRule("ط", "T");
        applyRule("ظ", "Z");
        applyRule("ع", "3");
        applyRule("غ", "3'");
        applyRule("ف", "f");
        applyRule("ق", "q");
        applyRule("ك", "k");
        applyRule("ل", "l");
        applyRule("م", "m");
        applyRule("ن", "n");
        applyRule("ه", "h");
        applyRule("و", "o");

        // A word-final ي becomes i before the general rule turns the remaining ones into e. The
        // padding lets a ي at the very end of the input match as well.
        applyRule("ي ", "i ");
        applyRule("ي", "e");
        applyRule("أ", "2");
        applyRule("إ", "2");
        applyRule("ة", "h");
        applyRule("آ", "2a");
        applyRule("ى", "a");
        applyRule("ء", "2");
        applyRule("ئ", "2");
        applyRule("ؤ", "2");
    }

    /**
     * Final step of latinToArabic. Each literal here is the same one that addEmoticonRules (or
     * addChatPhraseRules for i3, i5, i7 and i9) put in for a standalone token, and it is mapped
     * back, as a whole word, to that token. Because the replacements are written this way, ":d"
     * and "xd" come back as ":D" and "XD".
     */
    private static void addNumeralRules() {
        addWholeWordRule("\u0646\u062a\u0645\u0634\u0633\u064a\u0646\u062a\u0645\u0647\u0639\u062e\u0636\u0642\u0635\u0649\u0629\u0635\u0642\u062b\u0648\u0629\u0635\u062b\u0642\u0648\u0649\u0635\u062b\u0642\u0648\u0629\u0635\u062b\u0642\u062d\u062e\u0635\u0636\u062b\u0649\u0635",
                "2");
        addWholeWordRule("\u0647\u062e\u0636\u0635\u062b\u0646\u062a\u0645\u0636\u0635\u062b\u062a\u0647\u0649\u062a\u0649\u062a\u064a\u0649\u0628\u062a\u0649\u064a\u0628\u062a\u0649\u0635\u0647\u062b\u0639\u0642\u0639\u0636\u0635\u063a\u0642\u0639\u0647\u0635\u062b\u063a\u0642",
                "3");
        addWholeWordRule("\u0639\u0647\u0627\u0636\u0635\u062b\u0639\u0627\u0649\u0629\ufefb \u0633\u0634\u0649\u064a\ufefb\u0634\u062a\ufefb\u0633\u064a\u0627\u0634\ufefb\u0633\u064a\u0636\u0635\u062b\u0636\u0635\u062b\u0621\u0624\u0631\u0621\u0624\u0631\u0621\u062a\ufefb",
                "4");
        addWholeWordRule("\u063a\u063a\u0639\u063a\u063a\u063a\u063a\u0636\u0635\u062b\u0644\u0628\u0627\u0636\u0635\u0628\u062b\u0644\ufefb\u0634\u0633\u0631\u064a\ufefb\u0634\u0631\u0633\u064a\u0649\u0631\u0634\u0649\u0633\ufefb\u0635\u0636\u062b\u064a\u0631",
                "5");
        addWholeWordRule("\u063a\u0639\u063a\u0647\u063a\u0647\u063a\u0639\u0636\u0635\u062b\u0631\ufefb\ufefb\u0631\u0631\ufefb\ufefb\u0631\u0631\u0642\u062b\u0633\u0633\u064a\u0644\u0628\u0633\u0644\u064a\u0628\u0634\u0636\u0635\u062b\u0636\u0635\u062b\u0636\u0635\u062b",
                "6");
        addWholeWordRule("\ufefb\u0649\ufefb\u0649\ufefb\u0649\u0644\u0635\u0627\u062b\u0644\u0635\u0627\u062b\u0644\u0635\u062b\u0627\u0644\u0627\u0635\u062b\u0621\u0624\u0644\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0644",
                "7");
        addWholeWordRule("\u0639\u063a\u0635\u0636\u062b\u0647\u062e\u062a\u0647\u0639\u0647\u0634\u0633\u0649\u064a\ufefb\u0649\u0629\ufefb\u0639\u0647\u062e\u0626\u0621\u0624\u0627\u0627\u0633\u0634\u062e\u0647\u062a\u064a\u0636\u062e\u062d\u0647\u062b\u0635\u062c\u062e\u0647",
                "8");
        addWholeWordRule("\u062e\u062d\u0647\u0636\u0635\u062b\u062e\u062d\u0636\u0647\u0635\u062b\u0649\ufefb\u0629\u0634\u0649\u0633\ufefb\u064a\u0629\u0649\u0634\ufefb\u0633\u064a\u0629\u0639\u0647\u0636\u0639\u0635\u0647\u062b\u0639\u062d\u062e\u0636\u0647\u0635\u062d\u062b",
                "9");
        addWholeWordRule("\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0633\u0645\u0646\u062a\u064a\u0634\u0633\u0646\u0645\u062a\u0636\u0635\u0647\u062e\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b\u0635\u062e\u0647",
                ":v");
        addWholeWordRule("\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0633\u0645\u0635\u062b\u0642\u0635\u062b\u0642\u0633\u064a\u062e\u062d\u0647\u0634\u064a\u0633\u0633\u0628\u0624\u0621\u0631\u0647\u0639\u0636\u062b\u0635\u062e\u0647",
                ":p");
        addWholeWordRule("\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0645\u0646\u062a\u0648\u0629\u0649\u0629\u0649\u0636\u0635\u0624\u062b\u0635\u0647\u062e\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b\u0635\u062e\u0647",
                ":D");
        addWholeWordRule("\u0645\u062a\u0645\u0646\u0636\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0645\u0646\u062a\u0634\u0633\u064a\u0634\u0633\u064a\u0634\u0633\u064a\u0634\u0633\u064a\u0647\u062e\u0639\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b",
                "XD");
    }

    /**
     * First rule group of latinToArabic. A standalone :v, :p, :d, xd or digit from 2 to 9 becomes
     * a fixed literal before any letter or digit rule runs, so a lone "3" is not turned into ع;
     * addNumeralRules swaps each literal back at the end. The keys are lower-case because the
     * input has already been lowercased.
     */
    private static void addEmoticonRules() {
        addWholeWordRule(":v", "\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0633\u0645\u0646\u062a\u064a\u0634\u0633\u0646\u0645\u062a\u0636\u0635\u0647\u062e\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b\u0635\u062e\u0647");
        addWholeWordRule(":p", "\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0633\u0645\u0635\u062b\u0642\u0635\u062b\u0642\u0633\u064a\u062e\u062d\u0647\u0634\u064a\u0633\u0633\u0628\u0624\u0621\u0631\u0647\u0639\u0636\u062b\u0635\u062e\u0647");
        addWholeWordRule(":d", "\u0645\u062a\u0645\u0646\u0634\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0645\u0646\u062a\u0648\u0629\u0649\u0629\u0649\u0636\u0635\u0624\u062b\u0635\u0647\u062e\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b\u0635\u062e\u0647");
        addWholeWordRule("xd", "\u0645\u062a\u0645\u0646\u0636\u0633\u064a\u062a\u0645\u0646\u0634\u0633\u064a\u0645\u0646\u062a\u064a\u0634\u0645\u0646\u062a\u0634\u0633\u064a\u0634\u0633\u064a\u0634\u0633\u064a\u0634\u0633\u064a\u0647\u062e\u0639\u062b\u0636\u0635\u0639\u062b\u062e\u0647\u0639\u0636\u062b");

        addWholeWordRule("2", "\u0646\u062a\u0645\u0634\u0633\u064a\u0646\u062a\u0645\u0647\u0639\u062e\u0636\u0642\u0635\u0649\u0629\u0635\u0642\u062b\u0648\u0629\u0635\u062b\u0642\u0648\u0649\u0635\u062b\u0642\u0648\u0629\u0635\u062b\u0642\u062d\u062e\u0635\u0636\u062b\u0649\u0635");
        addWholeWordRule("3", "\u0647\u062e\u0636\u0635\u062b\u0646\u062a\u0645\u0636\u0635\u062b\u062a\u0647\u0649\u062a\u0649\u062a\u064a\u0649\u0628\u062a\u0649\u064a\u0628\u062a\u0649\u0635\u0647\u062b\u0639\u0642\u0639\u0636\u0635\u063a\u0642\u0639\u0647\u0635\u062b\u063a\u0642");
        addWholeWordRule("4", "\u0639\u0647\u0627\u0636\u0635\u062b\u0639\u0627\u0649\u0629\ufefb \u0633\u0634\u0649\u064a\ufefb\u0634\u062a\ufefb\u0633\u064a\u0627\u0634\ufefb\u0633\u064a\u0636\u0635\u062b\u0636\u0635\u062b\u0621\u0624\u0631\u0621\u0624\u0631\u0621\u062a\ufefb");
        addWholeWordRule("5", "\u063a\u063a\u0639\u063a\u063a\u063a\u063a\u0636\u0635\u062b\u0644\u0628\u0627\u0636\u0635\u0628\u062b\u0644\ufefb\u0634\u0633\u0631\u064a\ufefb\u0634\u0631\u0633\u064a\u0649\u0631\u0634\u0649\u0633\ufefb\u0635\u0636\u062b\u064a\u0631");
        addWholeWordRule("6", "\u063a\u0639\u063a\u0647\u063a\u0647\u063a\u0639\u0636\u0635\u062b\u0631\ufefb\ufefb\u0631\u0631\ufefb\ufefb\u0631\u0631\u0642\u062b\u0633\u0633\u064a\u0644\u0628\u0633\u0644\u064a\u0628\u0634\u0636\u0635\u062b\u0636\u0635\u062b\u0636\u0635\u062b");
        addWholeWordRule("7", "\ufefb\u0649\ufefb\u0649\ufefb\u0649\u0644\u0635\u0627\u062b\u0644\u0635\u0627\u062b\u0644\u0635\u062b\u0627\u0644\u0627\u0635\u062b\u0621\u0624\u0644\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0644");
        addWholeWordRule("8", "\u0639\u063a\u0635\u0636\u062b\u0647\u062e\u062a\u0647\u0639\u0647\u0634\u0633\u0649\u064a\ufefb\u0649\u0629\ufefb\u0639\u0647\u062e\u0626\u0621\u0624\u0627\u0627\u0633\u0634\u062e\u0647\u062a\u064a\u0636\u062e\u062d\u0647\u062b\u0635\u062c\u062e\u0647");
        addWholeWordRule("9", "\u062e\u062d\u0647\u0636\u0635\u062b\u062e\u062d\u0636\u0647\u0635\u062b\u0649\ufefb\u0629\u0634\u0649\u0633\ufefb\u064a\u0629\u0649\u0634\ufefb\u0633\u064a\u0629\u0639\u0647\u0636\u0639\u0635\u0647\u062b\u0639\u062d\u062e\u0636\u0647\u0635\u062d\u062b");
    }

    /**
     * Latin to Arabic. toLowerCase() uses the default locale, and a null input throws
     * NullPointerException there. The groups then run in this order: accent folding, emoticons,
     * word groups, articles, letters, numerals.
     */
    public static String latinToArabic(String input) {
        RuleEngine.text = text = " " + input.toLowerCase() + " ";
        // Folding comes first, so later plain a–z patterns also cover accented input. Example: a ç
        // not followed by e or y becomes c, addDigraphRules turns it into k, and addArabiziLetters
        // turns that into ك.
        foldAccents();
        // Must precede addAllRules and addArabiziLetters, so that standalone digits are set aside
        // before the digit-to-letter rules.
        addEmoticonRules();
        addAllRules();
        addArticleRules();
        addArabiziLetters();
        // Must stay last, so the literals are restored only after every letter rule has run.
        addNumeralRules();
        return text = text.subSequence(1, text.length() - 1).toString();
    }

    /**
     * Maps accented and look-alike letters to plain Latin letters, and ligatures such as Æ and Œ
     * to "ae", with one rule per character.
     */
    private static void foldAccents() {
        addCharSetRules("ÀÁÂÃÄÅàáâãäåΆΑ\u04d0\u04d1\u04d2ᴀᵃᵄᵅᶏᶐḀḁẠạẢảẤấẦầẨẩ"
                + "ẪẫẬậẮắẰằẲẳẴẵẶặἀἁἂἃἄἅἆἇἈἉἊἋἌἍἎἏᾀᾁᾂᾃᾄᾅᾆᾇᾈᾉᾊᾋᾌᾍᾎᾏⱯĀāĂăĄą", "a");
        addCharSetRules("ÆæŒǢǼǽᴁᴂ", "ae");
        addCharSetRules("ÅĀĂĄÀÁÂÃÄåāăąàáâãä", "a");
        addCharSetRules("Ææ", "ae");
        addCharSetRules("ÇĆČçćč", "c");
        addCharSetRules("ĎĐďđ", "d");
        addCharSetRules("ĢĞģğ", "g");
        addCharSetRules("İĮĪÏÎÍÌıįīïîíì", "i");
        addCharSetRules("Ķķ", "k");
        addCharSetRules("ŁĽĻĹłľļ", "l");
        addCharSetRules("ŇŅŃÑňņńñ", "n");
        addCharSetRules("ŐØÖÕÔÓÒőøöõôóò", "o");
        addCharSetRules("ŔŕŘř", "r");
        addCharSetRules("ŚŠŞß§śšşß§", "s");
        addCharSetRules("ŤȚŢťțţ", "t");
        addCharSetRules("ŲŰŮŪÜÛÛÚÙüųûűúůùū", "u");
        addCharSetRules("Ýý", "y");
        addCharSetRules("ŹŻŽźżž", "z");
    }

    /**
     * addDigraphRules sits in the middle. The three groups before it see the text as typed, after
     * accent folding; the three after it see normalized spellings. Example: "mahmood" reaches
     * addDigraphRules unchanged, oo becomes o, and addCommonNameRules then matches "mahmod ".
     */
    private static void addAllRules() {
        addGivenNameRules();
        addChatPhraseRules();
        addDivineNameVariants();
        addDigraphRules();
        addAllahNameRules();
        addDialectWordRules();
        addCommonNameRules();
    }

    /**
     * Runs after addDigraphRules. Most of these rules are word-end rules with no leading space, so
     * a prefixed word such as "elra7man" still has its ending "ra7man " matched.
     */
    private static void addAllahNameRules() {
        // Unbounded, so these match anywhere in a word. 3azez is listed before azez, which would
        // otherwise take its tail.
        applyRule("3azez", "عزيز");
        applyRule("azez", "عزيز");
        // Groups {fa, f}, {.}, {h, 7}: a lone "." separates the groups of extra strings handed to
        // the engine.
        addWordEndRule("fatah", "فتاح", "fa", "f", ".", "h", "7");
        addWordEndRule("ghafar", "غفار");
        addWordEndRule("hafez", "حفيظ", "h", "7");
        addWordEndRule("kader", "قادر", "k", "q");
        applyRule("naser", "ناصر");
        addWordEndRule("ra7man", "رحمن", "7", "h", ".", "ra", "r");
        addWholeWordRule("ra7em", "رحيم", "7", "h", ".", "ra", "r");
        addWordEndRule("malek", "ملك", "e", "");
        addWordEndRule("qodos", "قدوس", "q", "k", "2");
        addWordEndRule("salam", "سلام");
        // A group may hold an empty string, as in {2, a, ""} and {e, ""} here.
        addWordEndRule("mo2men", "مؤمن", "2", "a", "", ".", "e", "");
        // Ten extra strings in three groups: {y, e}, {o, ""} and {en, n}.
        addWordEndRule("mohaymen", "مهيمن", "y", "e", ".", "o", "", ".", "en", "n");
        addWordEndRule("3azez", "عزيز", "3a", "a", "3");
        addWordEndRule("gabbar", "جبار");
        addWordEndRule("5aleq", "خالق", "q", "k", "2");
        addWordEndRule("bare2", "بارئ", "e2", "y2", "e", "y", "2");
        addWordEndRule("ghafar", "غفار");
        addWordEndRule("qahar", "قهار", "q", "k", "2");
        addWordEndRule("wahab", "وهاب");
        addWordEndRule("razaq", "رزاق", "q", "k", "2");
        addWordEndRule("fata7", "فتاح", "7", "h");
        addWordEndRule("baset", "باسط");
        addWordEndRule("mo3ez", "معز", "3e", "3", "e");
        addWordEndRule("baser", "بصير", "a", "");
        addWordEndRule("7akam", "حكم", "7", "h", ".", "ak", "k");
        addWordEndRule("latef", "لطيف", "a", "");
        addWordEndRule("5aber", "خبير");
        addWordEndRule("3azem", "عظيم");
        addWordEndRule("ghafor", "غفور");
        addWordEndRule("4akor", "شكور", "a", "");
        addWordEndRule("kaber", "كبير");
        addWordEndRule("galel", "جليل");
        addWordEndRule("karem", "كريم");
        addWordEndRule("wakel", "وكيل");
        addWordEndRule("qawy", "قوي", "q", "k", "2", ".", "y", "e");
        addWordEndRule("mo7ey", "محيي", "y", "e", "", ".", "7", "h");
        addWordEndRule("7ay", "حي", "7", "h");
        addWordEndRule("qayom", "قيوم", "q", "k", "2");
        addWordEndRule("wa7ed", "واحد", "7", "h");
        addWordEndRule("samad", "صمد");
        addWordEndRule("qader", "قادر", "q", "k", "2");
        addWordEndRule("zaher", "ظاهر");
        addWordEndRule("barr", "بر", "a", "");
        addWordEndRule("tawab", "تواب");
        addWordEndRule("ra2of", "رؤوف", "2", "");
        addWordEndRule("ghany", "غني", "y", "e", ".", "a", "");
        addWordEndRule("moghny", "مغني", "y", "e");
        addWordEndRule("mo3ty", "معطي", "y", "e");
        addWordEndRule("3aty", "عاطي", "y", "e");
        addWordEndRule("hady", "هادي", "y", "e");
        addWordEndRule("bade3", "بديع", "3", "a", "");
        addWordEndRule("baqy", "باقي", "q", "k", "2", ".", "y", "e");
        addWordEndRule("sabor", "صبور", "a", "");
    }

    /**
     * Runs before addDigraphRules, so its patterns see spellings such as "hafez" and "allah" as
     * typed.
     */
    static void addDivineNameVariants() {
        addWholeWordRule("alah", "الله", "ah", "a", ".", "l", "ll");
        addWordEndRule("lellah", "لله", "le", "li", "l", ".", "ll", "l", ".", "h", "");
        // This matches any word ending in "allah ". For example, " wallah " becomes " wالله ", and
        // addArabiziLetters later turns the w into و.
        addWordEndRule("allah", "الله", "al", "el", "ul", ".", "h", "ho", "");
        addWordEndRule("hafez", "حافظ", "h", "7", ".", "e", "i");
        addWordEndRule("7ameed", "حميد", "7", "h");
        addWordEndRule("mohsn", "محسن", "mo", "m", ".", "h", "7", ".", "s", "se");
        addWordEndRule("momen", "مؤمن", "o", "o'", "o2", ".", "e", "i", "");
        addWordEndRule("raouf", "رؤوف", "ra", "r", ".", "ou", "2ou", "2o");
        addWordEndRule("ra7man", "رحمن", "ra", "r", ".", "7", "h");
        addWordEndRule("wahab", "وهاب", "wa", "w", ".", "h", "hh", ".", "ab", "aab");
    }

    /**
     * Last group of addAllRules. It runs on normalized spelling and mixes whole-word, word-start,
     * word-end and unbounded rules.
     */
    private static void addCommonNameRules() {
        // "aboel" is listed before "abo", so a word starting with aboel gets أبوال rather than أبو
        // followed by el.
        addWordBoundaryRule("aboel", "أبوال", "e", "a", "u");
        addWordBoundaryRule("abo", "أبو");

        addWholeWordRule("3aza", "عزة", "3a", "a", "3", ".", "za", "zah", "zh");
        addWholeWordRule("amr", "عمرو", "a", "3a");

        addWholeWordRule("3afefe", "عفيفي");
        addWholeWordRule("3fefe", "عفيفي", "3", "a");

        addWholeWordRule("akram", "أكرم");
        addWholeWordRule("amer", "عامر", "a", "3a");

        addWholeWordRule("asem", "عاصم", "a", "3a");
        // No boundary spaces, so "ahmed" is rewritten even inside a longer word.
        applyRule("ahmed", "أحمد", "h", "7", ".", "ed", "ad");

        addWordEndRule("adel", "عادل", "a", "3a");
        addWholeWordRule("awne", "عوني", "e", "y");

        addWordEndRule("a4raf", "أشرف", "a", "2", "2a");
        addWordEndRule("asmaa", "أسماء", "aa", "a");
        addWordEndRule("agamy", "عجمي", "ag", "3g", "3ag", ".", "am", "m", ".", "y", "e");

        addWholeWordRule("3ale", "علي", "3a", "a", ".", "e", "i", "y");
        addWholeWordRule("3allam", "علام", "3a", "a");
        // The longer 3bd-ul and 3bdul prefixes come before 3bd- and 3bd, which are their own
        // prefixes.
        addWordBoundaryRule("3bd-ul", "عبدال", "ul", "el", "al", "ol", ".", "3", "a", "3a");

        addWordBoundaryRule("3bd-", "عبد", "3", "a", "3a");
        addWordBoundaryRule("3bdul", "عبدال", "ul", "el", "al", "ol", ".", "3", "a", "3a");

        addWordBoundaryRule("3bd", "عبد", "3", "a", "3a");

        // Writing the leading space directly has the same effect as addWordBoundaryRule.
        applyRule(" 3atef", " عاطف", "3a", "a");
        applyRule("bakr", "بكر");

        applyRule("badr", "بدر");
        applyRule("baher", "باهر");
        applyRule("badawy", "بدوي", "ada", "ad", "da", ".", "y", "e");

        addWholeWordRule("bahaa2", "بهاء", "a2", "a");

        addWordEndRule("ba4er", "بشير", "a", "e");
        addWordEndRule("dahab", "دهب", "ab", "b");
        addWordEndRule("dahdoh", "دحدوح", "a", "", ".", "h", "7");

        addWholeWordRule("darwe4", "درويش", "a", "");

        addWordEndRule("ehsan", "إحسان");
        applyRule("esmael", "إسماعيل", "es", "is");
        addWholeWordRule("ehab", "إيهاب", "e", "i");

        addWordEndRule("er4", "قرش");

        applyRule("ebrahem", "إبراهيم", "eb", "ib", ".", "a", "");

        addWholeWordRule("3emad", "عماد", "3e", "e");
        addWholeWordRule("esam", "عصام", "e", "3e", ".", "s", "9");
        addWholeWordRule("fahd", "فهد");
        addWholeWordRule("fa5r", "فخر");
        addWholeWordRule("fathy", "فتحي", "y", "e", "i", ".", "h", "7", ".", "fa", "f");
        addWordEndRule("farok", "فاروق", "o", "oo", ".", "k", "q");
        addWholeWordRule("fatma", "فاطمة", "ma", "mah", ".", "t", "te", ".", "fa", "f");

        addWordEndRule("farag", "فرج", "ara", "ar", "ra", "r");
        addWordEndRule("farah", "فرح", "ara", "ar", "ra", "r", "h", "7");

        addWordEndRule("gamal", "جمال", "ga", "g");
        addWordEndRule("gende", "جندي");
        addWordEndRule("gehad", "جهاد");
        applyRule("habeb", "حبيب", "h", "7", ".", "e", "ee", "i", ".", "a", "");
        applyRule("hagag", "حجاج", "h", "7", ".", "aga", "agga");
        addWholeWordRule("hamza", "حمزة", "za", "zah", ".", "h", "7", ".", "am", "m");
        addWholeWordRule("hanafy", "حنفي", "h", "7", ".", "ana", "an", "na", "n", ".", "y", "e");
        addWholeWordRule("hamde", "حمدي", "h", "7", ".", "a", "", ".", "e", "i", "y");
        addWholeWordRule("hatem", "حاتم", "h", "7", ".", "e", "");
        addWholeWordRule("hazm", "حازم", "h", "7", ".", "z", "ze");
        addWordEndRule("hassan", "حسن", "ss", "s", ".", "h", "7");
        addWholeWordRule("haythm", "هيثم", "y", "e", "i", ".", "ha", "h", ".", "m", "am", "em");
        addWholeWordRule("hagar", "هاجر", "ga", "ge");
        addWholeWordRule("he4am", "هشام");
        addWordEndRule("hosen", "حسين");
        addWordEndRule("7osam", "حسام", "s", "ss", ".", "7", "h");
        addWholeWordRule("hosnee", "حسني", "ee", "e", ".", "h", "7", ".");

        addWordEndRule("kady", "قاضي");
        addWordEndRule("kamal", "كمال");
        addWordEndRule("kamel", "كامل");
        addWordEndRule("karam", "كرم", "k", "ka");
        addWholeWordRule("kotb", "قطب", "k", "q");
        addWordEndRule("krem", "كريم", "k", "ka");

        applyRule("5aled", "خالد");
        addWholeWordRule("5atab", "خطاب");

        addWholeWordRule("loae", "لؤي", "a", "2");
        addWholeWordRule("lotfy", "لطفي", "y", "e");

        addWordEndRule("malak", "ملك");
        addWordEndRule("makram", "مكرم", "ma", "m");
        addWordEndRule("marzok", "مرزوق", "k", "q", "2");
        addWordEndRule("mamdoh", "ممدوح", "h", "7", ".", "o", "oo");
        addWordEndRule("mahmod", "محمود", "h", "7", ".", "ma", "m");
        addWordEndRule("mahmod", "محمود", "h", "7", ".", "ma", "m", ".", "o", "oo");
        addWordEndRule("mahgob", "محجوب", "h", "7", ".", "ma", "m");
        addWordEndRule("marwa", "مروة", "wa", "wah");
        addWordEndRule("mahros", "محروس");
        addWholeWordRule("magdy", "مجدي", "y", "e");
        addWholeWordRule("maged", "ماجد");
        addWholeWordRule("medhat", "مدحت", "h", "7");
        addWholeWordRule("moner", "منير", "mo", "m");
        addWholeWordRule("morsy", "مرسي", "mo", "m", ".", "y", "e");
        addWordEndRule("mostafa", "مصطفى", "ta", "t", ".", "s", "9");
        addWholeWordRule("mohamed", "محمد", "h", "7", ".", "mo", "m", ".", "ed", "ad", "d", ".", "am", "m");

        addWholeWordRule("mhasen", "محاسن", "h", "7");

        addWordEndRule("mo5tar", "مختار");
        addWordEndRule("mo3taz", "معتز", "3", "a");
        addWordEndRule("momtaz", "ممتاز");
        addWholeWordRule("nabeel", "نبيل", "ee", "e");
        addWholeWordRule("nabawe", "نبوي", "a", "", ".", "e", "y");
        applyRule("naggar", "نجار", "gg", "g");
        addWholeWordRule("nageb", "نجيب");
        addWordEndRule("nasr", "نصر", "s", "9");

        addWordEndRule("nada", "ندى");
        addWordEndRule("nader", "نادر");
        addWholeWordRule("nazer", "ناظر");
        addWholeWordRule("nezar", "نزار");
        addWordEndRule("negm", "نجم");

        addWholeWordRule("osama", "أسامة", "ma", "mah", ".", "o", "2o", "أ");
        addWholeWordRule("osama", "أسامة");
        addWholeWordRule("ro4de", "رشدي");
        addWholeWordRule("ramzy", "رمزي", "y", "e");
        applyRule(" rahma", " رحمة", "h", "7", ".", "ma", "mah");
        applyRule("ragab", "رجب", "ra", "r");
        // " radwah" precedes " radwa", which is its prefix, so the longer spelling is tried first.
        applyRule(" radwah", " رضوى", "a", "");
        applyRule(" radwa", " رضوى", "ra", "r");
        applyRule(" reda", " رضا");
        applyRule("rezq", "رزق", "q", "k");
        addWordEndRule("saey", "ساعي");
        addWordEndRule("safty", "صفتي", "y", "e");
        addWholeWordRule("saber", "صابر");
        addWholeWordRule("saqr", "صقر", "q", "k");
        addWordEndRule("salamah", "سلامة", "sa", "s");
        addWordEndRule("salama", "سلامة", "sa", "s");
        addWholeWordRule("salem", "سالم");
        addWholeWordRule("salma", "سلمى");
        addWordEndRule("sa3eed", "سعيد", "3ee", "ee", "e", "3e");
        addWholeWordRule("salah", "صلاح", "h", "7", ".", "s", "9");
        applyRule("sayed", "سيد", "ye", "y", "e");
        addWholeWordRule("samer", "سمير");
        addWholeWordRule("sohaer", "سهير", "a", "");
        addWholeWordRule("swelam", "سويلم");
        addWordEndRule("4alaby", "شلبي", "4a", "4", ".", "y", "e");
        addWordEndRule("4azle", "شاذلي");
        applyRule("4arkawy", "شرقاوي", "k", "q", "2", ".", "4a", "4");
        addWordEndRule("4eref", "شريف");
        addWholeWordRule("tamer", "تامر");
        addWholeWordRule("taha", "طه");
        applyRule("taher", "طاهر");
        applyRule("tharwat", "ثروت", "th", "s");
        addWordEndRule("tarek", "طارق", "k", "q");
        addWordEndRule("waled", "وليد");
        addWholeWordRule("yosef", "يوسف", "e", "o");
        addWholeWordRule("yahea", "يحيى", "ya", "ye", ".", "h", "7");
        addWholeWordRule("yaser", "ياسر");
        addWholeWordRule("yosry", "يسري", "ry", "re");
        addWholeWordRule("zakarea", "زكريا", "za", "z", ".", "ka", "k");
        addWordEndRule("zaker", "ذاكر", "e", "i", "y");
        addWholeWordRule("zake", "زكي", "e", "i", "y");
        addWordEndRule("zaed", "زيد", "e", "i", "y");
        addWholeWordRule("zenab", "زينب");
    }

    /**
     * First group of addAllRules. It sees the spelling before digraph normalization, so patterns
     * can still contain i, aa and ee, as in "amir", "walaa" and "yasmine".
     */
    private static void addGivenNameRules() {
        addWholeWordRule("anas", "أنس", "an", "2an", "2n", ".", "as", "s");
        addWholeWordRule("amir", "أمير", "am", "2am", "2m", ".", "i", "ee");
        addWholeWordRule("ayman", "أيمن", "ay", "2ay", "2y");
        addWholeWordRule("amgad", "أمجد");
        addWholeWordRule("3aber", "عبير", "3a", "a", "3", ".", "e", "ee", "i");
        applyRule("3enayat", "عنايات", "3e", "3", "e", ".", "a", "aa");
        addWholeWordRule("gamal", "جمل", "ama", "m");
        applyRule("magd", "مجد");
        addWholeWordRule("mohamed", "محمد", "h", "7", ".", "am", "amm", "mm", "m");
        addWholeWordRule("monem", "منعم", "e", "ee", "3", "3e", ".", "o", "e", "");
        applyRule(" 3omar", " عمر", "3o", "o");
        // Runs before addCommonNameRules, so a whole-word " samer " becomes سامر here before the
        // later whole-word "samer" → سمير rule is reached.
        applyRule(" samer ", " سامر ", "a", "aa");
        applyRule(" saad ", " سعد ", "ad", "3d", "a3d");
        addWholeWordRule("saleh", "صالح", "h", "7", ".", "sa", "saa", "9a", "9aa", ".", "e", "");
        addWholeWordRule("slah", "صلاح", "h", "7", ".", "s", "sa", "9", "9a");
        applyRule("soud", "سعود");
        addWholeWordRule("walaa", "ولاء", "wa", "w", ".", "aa", "a", "a2", "aa2");
        applyRule(" wafaa ", " وفاء ", "aa", "aa2", "a2");
        applyRule(" wafa ", " وفا ");
        applyRule(" wael ", " وائل ");
        applyRule("wesam", "وسام", "we", "w", ".", "s", "ss", ".", "a", "aa");
        applyRule("yasmine", "ياسمين", "i", "e", "ee", ".", "ne", "n");
        applyRule(" zobaa3 ", " زوبع ", "aa3", "a3", "aa");
        applyRule(" zoba ", " زوبه ", "a", "ah");
    }

    /**
     * Runs after addDigraphRules and the Allah names, and before addCommonNameRules.
     */
    private static void addDialectWordRules() {
        applyRule("masr", "مصر", "a", "");
        addWholeWordRule("nta", "انت", "n", "en");
        addWholeWordRule("faker", "فاكر", "a", "aa", ".", "e", "i");
        addWholeWordRule("5alas", "خلاص", "la", "laa", ".", "s", "ss", "9");
        addWholeWordRule("mo4", "مش", "o", "e", "i", ".", "4", "sh");
        addWholeWordRule("hasaea7", "هاسيح");
        addWholeWordRule("hasay7", "هاسيح", "y", "e", ".", "7", "a7", ".", "as", "s");
        addWholeWordRule("huawei", "هواوي");
        addWholeWordRule("mate", "ميت");
        addWholeWordRule("blzbt", "بالظبط", "l", "el", "", ".", "z", "za");
        applyRule("batarea", "بطارية", "t", "tt");
        applyRule("ya3ne", "يعني");
        applyRule("7elo", "حلو");
        applyRule("kwesa", "كويسة", "w", "o", ".", "e", "y");
        // A lone "a" word becomes ايه: " a " → " ايه ".
        addWholeWordRule("a", "ايه");
        applyRule("koment", "كومنت");
        // Five groups: {h, 7}, {a, e, i, ""}, {l, ll}, {m, ma}, {o, oh}.
        applyRule(" mhalo ", " محله ", "h", "7", ".", "a", "e", "i", "", ".", "l", "ll", ".", "m", "ma", ".", "o", "oh");
        applyRule(" haga ", " حاجة ", "h", "7", ".", "ga", "gah");
        applyRule(" mot2kd ", " متأكد ", "t", "ta", ".", "2", "2a", ".", "k", "kk");
        // A group entry may carry its own leading space (" t", " ta"), and the list may end with a
        // ".".
        applyRule(" tmatm ", " طماطم ", "atm", "atem", ".", " t", " ta", ".");

        applyRule(" eh ", " ايه ");
        applyRule(" ftar ", " فطار ", "f", "fe", ".", "a", "aa");
        applyRule("elfagr", "الفجر", "e", "a");

        applyRule("b2a ", "بقى ", "b", "ba");
        // The replacement drops the trailing space, so عال is joined to the following word.
        applyRule(" 3al ", " عال");
        applyRule(" 3alekom ", " عليكم ", "e", "i", ".", "k", "c", ".", "3a", "3");

        applyRule(" mafe4 ", " مفيش ", "a", "");
        applyRule(" had ", " حد ", "h", "7");
        applyRule(" y2dar ", " يقدر ", "a", "", ".", "2", "q");
        applyRule(" ye3mel ", " يعمل ", "y", "ye", ".", "el", "l");
        applyRule(" keda ", " كده ", "a", "ah");
        applyRule(" asle ", " أصلي ", "e", "y", ".", "s", "9");
        applyRule(" gaded ", " جديد ", "a", "e");
        applyRule(" ma3le4 ", " معلش ", "a", "");
        applyRule(" 3arab", " عرب", "3a", "3", "a", ".", "ab", "b");
        applyRule(" bank", " بنك");
        applyRule(" bos", " باص");
        applyRule(" compoter", " كمبيوتر", "c", "k", ".", "p", "b");

        applyRule(" mesr", " مصر", "e", "a", "", ".", "s", "9");
        // Yields two Arabic words. It sits before " besm", which is its prefix.
        applyRule(" besmelah ", " بسم الله ", "ah", "a", ".", "me", "m", ".", "l", "ll");
        applyRule(" besm", " بسم");
        applyRule(" mobele", " موبايل", "b", "p");
        applyRule(" uber", " أوبر");
        applyRule(" teslam ", " تسلم ", "e", "", ".", "a", "");
        applyRule(" enhrda ", " النهارده ", "e", "el", "al", ".", "da", "dah");
        applyRule(" kda ", " كده ", "k", "ke", ".", "a", "ah");
        applyRule("5od ", "خد ");
        applyRule(" fa45", " فشخ");
        applyRule(" 2alb", " قلب", "2", "q", ".", "al", "l", ".", "b", "p");
        applyRule(" tarawah", " طراوة", "ta", "t", ".", "w", "o", ".", "ah", "a");
        applyRule(" sa3ah", " ساعة", "ah", "a");
        applyRule(" so5nah", " سخنة", "ah", "a");
        applyRule(" el3ab", " العب");
        applyRule(" 2om", " أم");
        applyRule(" 2oom", " قوم");
        applyRule(" ba2ol", " بقول", "a", "", ".", "2", "q");
        applyRule(" sa7", " صح", "s", "9");
        applyRule(" mohml", " مهمل", "ml", "mel", "mil");
        applyRule(" emta", " امتى");
        applyRule(" maroaha", " مروحة", "h", "7");
    }

    /**
     * Second group of addAllRules, before digraph normalization. It covers chat abbreviations,
     * loanwords and short phrases.
     */
    private static void addChatPhraseRules() {
        // The replacement is two characters, a space, and the same literal addEmoticonRules uses
        // for 3. That literal stands as its own word, so addNumeralRules turns it back into "3".
        // i5, i7 and i9 follow the same pattern with their digits.
        addWholeWordRule("i3", "\u0622\u064a \u0647\u062e\u0636\u0635\u062b\u0646\u062a\u0645\u0636\u0635\u062b\u062a\u0647\u0649\u062a\u0649\u062a\u064a\u0649\u0628\u062a\u0649\u064a\u0628\u062a\u0649\u0635\u0647\u062b\u0639\u0642\u0639\u0636\u0635\u063a\u0642\u0639\u0647\u0635\u062b\u063a\u0642");
        addWholeWordRule("i5", "\u0622\u064a \u063a\u063a\u0639\u063a\u063a\u063a\u063a\u0636\u0635\u062b\u0644\u0628\u0627\u0636\u0635\u0628\u062b\u0644\ufefb\u0634\u0633\u0631\u064a\ufefb\u0634\u0631\u0633\u064a\u0649\u0631\u0634\u0649\u0633\ufefb\u0635\u0636\u062b\u064a\u0631");
        addWholeWordRule("i7", "\u0622\u064a \ufefb\u0649\ufefb\u0649\ufefb\u0649\u0644\u0635\u0627\u062b\u0644\u0635\u0627\u062b\u0644\u0635\u062b\u0627\u0644\u0627\u0635\u062b\u0621\u0624\u0644\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0635\u0644\u062b\u0627\u0644");
        addWholeWordRule("i9", "\u0622\u064a \u062e\u062d\u0647\u0636\u0635\u062b\u062e\u062d\u0636\u0647\u0635\u062b\u0649\ufefb\u0629\u0634\u0649\u0633\ufefb\u064a\u0629\u0649\u0634\ufefb\u0633\u064a\u0629\u0639\u0647\u0636\u0639\u0635\u0647\u062b\u0639\u062d\u062e\u0636\u0647\u0635\u062d\u062b");
        addWholeWordRule("hi", "هاي", "i", "ey");

        // Whole-word abbreviations that expand to multi-word phrases.
        addWholeWordRule("cu", "أشوفك بعدين");
        addWholeWordRule("u2", "وانت كمان");
        addWholeWordRule("brb", "شوية وراجع");
        addWholeWordRule("g2g", "مضطر أمشي");
        addWholeWordRule("lol", "هههه");
        addWholeWordRule("msa", "ما شاء الله");
        addWholeWordRule("isa", "إن شاء الله");
        addWholeWordRule("2morrow", "بكره");
        addWholeWordRule("jak", "جزاكم الله خيرا");
        addWholeWordRule("idk", "معرفش");
        addWholeWordRule("gb", "جيجا");
        addWholeWordRule("edition", "ايديشن");
        applyRule("note", "نوت");
        applyRule("bluetooth", "بلوتوث", "oo", "o");
        applyRule("iphone", "آيفون");
        applyRule("ipad", "آيباد");
        addWholeWordRule("ios", "آي أو إس");
        addWholeWordRule("wna", "وأنا");

        addWholeWordRule("5lsanh", "خلصانة", "5", "kh", ".", "l", "al", ".", "h", "ah", ".", "s", "9");
        addWholeWordRule("b4yakh", "بشياكة", "b", "be", ".", "4", "sh", ".", "y", "i", "e");
        addWholeWordRule("2ashl", "أسهل", "h", "ha", ".", "2", "");
        applyRule("zayak", "زيك", "za", "z", ".", "ya", "y");
        applyRule("bokra ", "بكرة ", "a", "ah");
        applyRule("3addy", "عدي");
        applyRule("3ddy", "عدي", "3", "3a");
        addWholeWordRule("7d", "حد", "7", "7a", ".", "d", "dd");
        addWholeWordRule("le7d", "لحد", "le", "l", ".", "7", "7a", ".", "d", "dd");
        addWholeWordRule("gazma", "جزمة", "ma", "mah", ".", "ga", "g");
        addWholeWordRule("lnaharda", "النهارده", "l", "el", "l ");
        applyRule("law", "لو");
        applyRule("3ala4an", "علشان", "4", "sh", ".", "ala", "a", ".", "3", "");
        applyRule("2ala2eh", "ألاقيه", "e", "ee", ".", "2al", "al");
        addWholeWordRule("ba3d", "بعد");
        // A word-final "tion" becomes شن, so "station" is "staشن " before the letter rules run.
        addWordEndRule("tion", "شن");
        addWholeWordRule("deh", "دي");
        addWholeWordRule("fatra", "فترة", "ra", "rah", ".", "fa", "f");
        addWholeWordRule("ragel", "راجل", "e", "i", "");
        applyRule(" 7a2 ", " حق ", "a", "", ".", "2", "q");
        applyRule(" kalem", " كلم", "e", "", ".", "a", "");
        addWholeWordRule("sawa2", "سواء");
        addWordBoundaryRule("sawa", "سوا", "wa", "wah");
        applyRule(" 3ndena", " عندنا", "3", "3a", ".", "e", "");
        // The trailing space is dropped, so فال attaches to the next word. " fa " below works the
        // same way.
        applyRule(" fel ", " فال", "e", "", ".", "l ", "l");
        applyRule(" 2a2dr ", " أقدر ", "2a", "2", ".", "2d", "qr", "kr");
        applyRule(" momken ", " ممكن ", "mo", "m", ".", "e", "");
        applyRule(" mb2a4 ", " مبقاش ", "m", "ma", ".", "2", "q", ".", "4", "sh");
        applyRule(" wa5ed ", " واخد ", "5", "kh", ".", "e", "i");
        applyRule(" gaw ", " جو ");
        applyRule(" wlahi ", " والله ", "i", "y", ".", "w", "wa", ".", "l", "ll");
        addWholeWordRule("admin", "أدمن");
        applyRule(" men", " من");
        addWholeWordRule("8aby", "غبي", "8", "3'", "gh");
        addWholeWordRule("7ob", "حب");
        addWholeWordRule("a7la", "أحلى");
        addWholeWordRule("3ama", "عمة");
        addWholeWordRule("3amah", "عمة", "m", "mm", ".", "ah", "a");
        addWholeWordRule("3amto", "عمتو", "m", "mm", ".", "3a", "a", ".", "m", "me", "mi");
        addWordEndRule("donia", "دنيا", "i", "y", ".", "a", "ah");
        addWholeWordRule("tb3n", "طبعا", "t", "ta", ".", "3", "3a");
        addWholeWordRule("idea", "آيديا");
        addWholeWordRule("gmela", "جميلة", "g", "ge", ".", "me", "mee", ".", "la", "lah");
        addWholeWordRule("asala7", "أصلح", "7", "h", ".", "as", "2as", "a9", "a9a", "29", "29a", ".", "la", "l");
        addWholeWordRule("any", "إني");
        addWholeWordRule("shar5", "شرخ");
        addWholeWordRule("f", "في");
        addWholeWordRule("surface", "سرفس");
        addWholeWordRule("bthby", "بتحبي", "h", "7", ".", "bt", "bet", "bit");
        addWholeWordRule("eh", "ايه", "e", "ea");
        addWholeWordRule("gma3a", "جماعة", "g", "ga", ".", "3a", "3ah");
        addWholeWordRule("light", "لايت", "light", "lite");
        addWholeWordRule("twela", "طويلة", "t", "ta", "te", ".", "we", "wee");
        addWholeWordRule("twel", "طويل", "t", "ta", "te", ".", "we", "wee");
        applyRule(" fa ", " ف");
        addWordBoundaryRule("sm7t", "سمحت", "7", "h", ".", "m", "ama", "ma");
        addWordEndRule("hom", "هم");
        addWordEndRule("2ata3", "قطع", "2a", "2", ".", "ta", "t");
        addWholeWordRule("foam", "فوم");
        addWholeWordRule("mdenet", "مدينة");
        addWholeWordRule("laser", "ليزر");
        addWordBoundaryRule("3yz", "عايز", "3", "3a", ".", "y", "ye");
        addWholeWordRule("fkrah", "فكرة", "f", "fe", ".", "rah", "ra", "rh");
        addWordBoundaryRule("profile", "بروفايل");
        addWholeWordRule("nope", "نوب");
        addWordEndRule("halem", "حليم", "h", "7", ".", "e", "ee", "eee");
        addWholeWordRule("embare7", "امبارح", "7", "h", ".", "e", "i");
        addWordEndRule("sha2", "شاء", "2", "2a", ".", "sha", "shaa");
        addWholeWordRule("loghah", "لغة", "ah", "a");
        addWholeWordRule("loghat", "لغات");
        addWholeWordRule("raghad", "رغد", "gh", "3'", ".", "ra", "r");
        addWholeWordRule("morahek", "مراهق", "mo", "m", ".", "k", "q", ".", "he", "h", "hi");
        addWordBoundaryRule("mathal", "مثل", "ma", "m", ".", "ha", "h");
        addWordBoundaryRule("t3raf", "تعرف", "t", "te", ".", "ra", "r");
        addWholeWordRule("ketaba", "كتابة", "ke", "k", ".", "ba", "bah");
        addWholeWordRule("gomla", "جملة", "go", "g", ".", "a", "ah");
        addWholeWordRule("kaza", "كذا", "ka", "k");
        addWholeWordRule("bas", "بس");
        addWholeWordRule("tekon", "تكون", "e", "i");
        addWholeWordRule("eryt", "قراءة", "e", "2e", "2", ".", "r", "ra", ".", "y", "ye", "ya");
        addWholeWordRule("kalam", "كلام", "ka", "k");
        addWholeWordRule("wa7da", "واحدة", "7", "h", ".", "e", "i");
        addWholeWordRule("we7da", "وحدة", "7", "h", ".", "e", "i");
        addWordBoundaryRule("el ", "ال", "e", "a", "u");
        // Group {"e ", " "}. A word-start "be " becomes ب, joined to the next word.
        addWordBoundaryRule("be ", "ب", "e ", " ");
    }

    // Prefix a space marker so the rule only matches at the start of a word
    static void addWordBoundaryRule(String word, String replacement, String... others) {
        // Example: ("abo", "أبو") becomes the pattern " abo" with the replacement " أبو". The
        // extra strings are forwarded with no space added.
        applyRule(" " + word, " " + replacement, others);
    }

    /**
     * Normalizes Latin spellings for the groups that follow in addAllRules. Multi-letter forms
     * come before the single letters they contain.
     */
    private static void addDigraphRules() {
        applyRule("sh", "4");
        applyRule("ch", "4");
        applyRule("kh", "5");
        applyRule("7'", "5");
        applyRule("3'", "gh");
        applyRule("8", "gh");
        // ie and ei collapse to e before the general i → e rule.
        applyRule("ie", "e");
        applyRule("ei", "e");
        applyRule("i", "e");
        applyRule("6", "T");
        applyRule("j", "g");
        applyRule("t'", "th");
        // ce and cy are rewritten before the general c → k rule, so "cyber" becomes "saeber"
        // rather than "kyber".
        applyRule("ce", "se");
        applyRule("cy", "sae");
        applyRule("c", "k");
        applyRule("v", "f");
        // Remove duplication
        applyRule("u", "o");
        // u has already become o, so "youssef" turns into "yoossef", then "yossef" after oo → o,
        // then "yosef" after ss → s, which addCommonNameRules maps to يوسف.
        applyRule("aa", "a");
        applyRule("ee", "e");
        applyRule("ff", "f");
        applyRule("hh", "h");
        applyRule("ii", "i");
        applyRule("nn", "n");
        applyRule("mm", "m");
        applyRule("oo", "o");
        applyRule("tt", "t");
        applyRule("ss", "s");
        applyRule("yy", "y");
        applyRule("zz", "z");
    }

    /**
     * The single funnel for every rule. It passes the pattern, replacement and extra strings to
     * the shared engine and stores the returned string in text. Rules therefore run one after
     * another in call order, and each public method returns what the last one left.
     */
    static void applyRule(String pattern, String replacement, String... others) {
        text = engine.replace(pattern, replacement, others);
    }

    /**
     * Runs before addArabicToLatinRules.
     */
    static void removeDiacritics() {
        // Diacritic are those symbols that appear with some character to change how the letter is.
        // Shadda
        applyRule("\u0651", "");
        // fatha
        applyRule("\u064e", "");
        // fathatayn
        applyRule("\u064b", "");
        // Damma
        applyRule("\u064f", "");
        // Dammatayn
        applyRule("\u064c", "");
        // kasra
        applyRule("\u0650", "");
        // Kasratayn
        applyRule("\u064d", "");
        // Sukun
        applyRule("\u0652", "");
        // The tilde is dropped along with the Arabic marks. This lets word patterns such as " هذا
        // ", written without marks, match marked input.
        applyRule("~", "");
    }

    /**
     * Adds one single-character rule per UTF-16 char, in order; an empty set adds no rule.
     * Example: ("Ææ", "ae") adds Æ → ae, then æ → ae.
     */
    private static void addCharSetRules(String characters, String replacement) {
        for (int index = 0; index < characters.length(); ++index) {
            // Concatenating with "" turns the char into a one-character String pattern.
            applyRule("" + characters.charAt(index), replacement);
        }
    }

    // Append a space marker to the end of word to ensures replacement of the wanted word
    static void addWordEndRule(String pattern, String replacement, String... others) {
        // Example: ("fatah", "فتاح") becomes "fatah " → "فتاح ". There is no leading space, so the
        // ending of a longer word also matches. The extra strings are forwarded unchanged.
        applyRule(pattern + " ", replacement + " ", others);
    }

    // add space at each sid to ensures the existence of a word
    static void addWholeWordRule(String pattern, String replacement, String... others) {
        // Example: ("hi", "هاي") becomes " hi " → " هاي ". A word counts as whole only with a
        // space on both sides, which the padding supplies at the start and end of the input.
        applyRule(" " + pattern + " ", " " + replacement + " ", others);
    }
}

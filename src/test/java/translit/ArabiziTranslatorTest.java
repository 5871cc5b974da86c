package translit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArabiziTranslatorTest {

    @Test
    public void latinToArabic() {
        String[][] cases = {
                {"l bab", "الباب"}, {"islam", "إسلام"}, {"yousef", "يوسف"}, {"7ob", "حب"},
                {"7", "7"}, {"i3", "آي 3"}, {":D", ":D"}, {"XD", "XD"}, {"khaled", "خالد"},
                {"thnx", "ثانكس"}, {"", ""},
                // The hamza takes its seat from the vowel before it; a word keeps its space.
                {"so2al", "سؤال"}, {"bokra ya", "بكرة يا"}, {"ya zobaa3", "يا زوبع"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], ArabiziTranslator.latinToArabic(c[0]));
        }
    }

    @Test
    public void arabicToLatin() {
        assertEquals("Allah", ArabiziTranslator.arabicToLatin("الله"));
        // The shadda is stripped before the rules run.
        assertEquals("Allah", ArabiziTranslator.arabicToLatin("اللّه"));
        assertEquals("", ArabiziTranslator.arabicToLatin(""));
    }
}

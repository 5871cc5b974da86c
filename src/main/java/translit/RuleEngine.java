package translit;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one replacement rule at a time to the text being translated. Each rule sees the text
 * that the rule before it left.
 */
public class RuleEngine {

    /** The text being translated. */
    static String text;

    /**
     * Replaces every occurrence of the pattern, and of each of its other spellings, with the
     * replacement, then stores the result in text and returns it.
     *
     * @param others groups separated by "."; a group's first string is a part of the pattern and
     *               the strings after it are other spellings of that part ("" drops the part). The
     *               spellings of the pattern are every combination of the groups' swaps.
     */
    String replace(String pattern, String replacement, String... others) {
        for (String spelling : spellings(pattern, others)) {
            // Words next to each other share their space, so one pass may leave every other one.
            do {
                text = text.replace(spelling, replacement);
            } while (!replacement.contains(spelling) && text.contains(spelling));
        }
        return text;
    }

    private static List<String> spellings(String pattern, String... others) {
        List<String> spellings = new ArrayList<>();
        spellings.add(pattern);
        int start = 0;
        for (int end = 0; end <= others.length; end++) {
            if (end < others.length && !others[end].equals(".")) continue;
            // others[start] is the part, others[start + 1 .. end - 1] its other spellings.
            if (end - start >= 2) {
                String part = others[start];
                for (String spelling : new ArrayList<>(spellings)) {
                    for (int i = start + 1; i < end; i++) {
                        spellings.add(spelling.replace(part, others[i]));
                    }
                }
            }
            start = end + 1;
        }
        return spellings;
    }
}

package translit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RuleEngineTest {

    private final RuleEngine engine = new RuleEngine();

    private String replace(String text, String pattern, String replacement, String... others) {
        RuleEngine.text = text;
        return engine.replace(pattern, replacement, others);
    }

    @Test
    public void variantGroups() {
        // Two groups combined, each with its own other spellings.
        assertEquals(" X X X X X ", replace(" 5alas 5alaas 5alass 5ala9 5alaass ", " 5alas ", " X ",
                "la", "laa", ".", "s", "ss", "9"));
        // A "" spelling drops the part.
        assertEquals(" F F ", replace(" fel fl ", " fel ", " F ", "e", ""));
        // A group of fewer than two strings, as after a trailing ".", adds nothing.
        assertEquals(" H H hosn ", replace(" hosnee hosne hosn ", " hosnee ", " H ", "ee", "e", "."));
    }

    @Test
    public void eachRuleSeesThePreviousOutput() {
        replace(" ab ", "a", "b");
        assertEquals(" cc ", engine.replace("b", "c"));
        assertEquals(" cc ", RuleEngine.text);
    }

    @Test
    public void replacesWordsThatShareASpace() {
        assertEquals(" X X X ", replace(" 7 7 7 ", " 7 ", " X "));
        // A replacement holding its pattern is applied once.
        assertEquals("aaaa", replace("aa", "a", "aa"));
    }
}

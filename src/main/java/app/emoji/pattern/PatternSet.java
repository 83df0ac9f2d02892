package app.emoji.pattern;

import java.util.ArrayList;

/**
 * List of patterns; each pattern is a list of PatternCell entries, all drawn together into one
 * image.
 */
public class PatternSet {
    public ArrayList<ArrayList<PatternCell>> patterns;
    
    public PatternSet () {
        patterns = new ArrayList<>();
    }
}

/*
 * Named segmentation class whose equality and hash depend only on its name string.
 */
package app.vision.render;

public class Label {
    public String name;

    public static Label NONE = new Label("None", 0x00000000);
    public static Label PERSON = new Label("person, individual, someone, somebody, mortal, soul", 0xFF00FFFF);

    static {
        new Label("Hair", 0xFFFF0000);
        new Label("Sky", 0xFFFF0000);
    }

    public Label(String name, int color) {
        this.name = name;
    }

    /**
     * Two labels with the same name are equal and hash alike, which keeps equals and hashCode
     * consistent for use in maps and sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Label.class == o.getClass()) {
            Label r = (Label) o;
            return this.name.equals(r.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

package app.ui.splash.color;

public class EmptyColorListener implements c.b.a.e_2 {
    public EmptyColorListener(ColorSwatchAdapter owner) {
    }

    public void a(int color) {
    }
}

/*
 * Mutable hue, saturation and value set; the no-argument constructor gives 360, 1 and 1.
 */
package app.util;

public final class HsvTint {
    public int degrees=360;
    public float saturation=1;
    public float value=1;

    public HsvTint(){}
    public HsvTint(int d,float s,float v)
    {
        degrees=d;
        saturation=s;
        value = v;
    }
}

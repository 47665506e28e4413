package app.util;

public final class TransformParams {
    /**
     * Defaults are 360 degrees and unit scale; the no-arg constructor keeps them.
     */
    public int degrees=360;
    public float scaleX=1;
    public float scaleY=1;

    public TransformParams(){}
    public TransformParams(int d,float sx,float sy)
    {
        degrees=d;
        scaleX=sx;
        scaleY = sy;
    }
}

package com.melbevo.eyelenz.eyefilter.listeners;

/** A tap on the frame at this position of the frame grid. */
public interface OnFrameClickListener {
    void onFrameClick(int position);
}

// Replacement for the GlideSlider library (com.glide.slider.library, not served here): a small working slider.
// The description of the current slide is shown; no extra animation is run.
package com.glide.slider.library.animations;

public class DescriptionAnimation {
}

// Replacement for the GlideSlider library (com.glide.slider.library, not served here): a small working slider.
// Pages through its slides and moves to the next one every duration milliseconds.
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    public enum Transformer { Default, Accordion }

    public enum PresetIndicators { Center_Bottom }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return slides.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = slides.get(position).getView();
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        slides.add(slider);
        pager.getAdapter().notifyDataSetChanged();
    }

    /**
     * These three setters do nothing, so pages move with the default ViewPager motion and show no
     * indicator, unlike the library, which applies each one.
     */
    public void setPresetTransformer(Transformer transformer) {}

    public void setPresetIndicator(PresetIndicators indicator) {}

    public void setCustomAnimation(DescriptionAnimation animation) {}

    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
    }

    /**
     * Touching never stops the cycling here, whereas the library pauses auto-cycling on touch when
     * this flag is true.
     */
    public void stopCyclingWhenTouch(boolean stop) {}

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

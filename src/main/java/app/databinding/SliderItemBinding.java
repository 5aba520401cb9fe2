/*
 * Pairs a FrameLayout root with a Material Slider; getRoot returns the frame, and type is stored
 * as the caller passes it and is not read anywhere in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class SliderItemBinding implements ViewBinding {

    public final int type;
    public final FrameLayout frameRoot;
    public final Slider volumeSlider;

    public SliderItemBinding(FrameLayout frameRoot, Slider volumeSlider, int type) {
        this.type = type;
        this.frameRoot = frameRoot;
        this.volumeSlider = volumeSlider;
    }

    @Override
    public View getRoot() {
        return frameRoot;
    }
}

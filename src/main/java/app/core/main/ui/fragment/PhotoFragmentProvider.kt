/*
 * A single photo page: onCreateView builds a bare ImageView in code, and onViewCreated loads the
 * "url" argument into it with Glide, bound to this fragment's lifecycle.
 */
package app.core.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One page of the photo viewer: the photo at the "url" argument, fitted to the screen. */
class PhotoFragmentProvider : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns an ImageView.
        Glide.with(this).load(arguments?.getString("url")).into(view as ImageView)
    }

    companion object {
        /**
         * The URL goes into the arguments, so the system can recreate the fragment with it.
         */
        fun newInstance(url: String): PhotoFragmentProvider =
            PhotoFragmentProvider().apply { arguments = Bundle().apply { putString("url", url) } }
    }
}

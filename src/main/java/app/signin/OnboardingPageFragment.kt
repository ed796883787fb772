package app.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ProgressIndicatorBinding
import com.zensavo.smartfan.R

/**
 * One of the onboarding pages 1 to 3: the page number out of 4, a label and an icon.
 */
class OnboardingPageFragment : Fragment() {

    /** The page, 1 to 3, set by the pager's factories before the fragment is added and kept in its saved state. */
    @JvmField
    var layoutVariable = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { layoutVariable = it.getInt(PAGE) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGE, layoutVariable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgressIndicatorBinding.inflate(inflater, container, false)
        binding.setProgress(layoutVariable)
        binding.setLabel(LABELS[layoutVariable - 1])
        binding.setIcon(ICONS[layoutVariable - 1])
        return binding.root
    }

    companion object {
        private const val PAGE = "page"
        private val LABELS = intArrayOf(R.string.onboarding1, R.string.onboarding2, R.string.onboarding3)
        private val ICONS = intArrayOf(R.drawable.ic_bluetooth, R.drawable.speed_shape, R.drawable.routines_shape)
    }
}

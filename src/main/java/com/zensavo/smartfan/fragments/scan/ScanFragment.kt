/*
 * Drives a three-stage scan progress screen. It holds a ViewPager2 that the user cannot swipe, and
 * each selected page is passed to showStage. showStage picks a loader animator for that stage and
 * gives each of the three layered view groups (focus, middle, back) a scale transition: groups
 * before the stage swap, the stage's own group scales in, and later groups scale out. View lookups
 * go through a lazily built id-to-view cache, which is emptied when the view is destroyed. Every
 * resume replays stage 0.
 */
package com.zensavo.smartfan.fragments.scan

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapters.HomePagerAdapter
import com.zensavo.smartfan.R

class ScanFragment : Fragment() {

    /**
     * Stays null until the first lookup. An id whose lookup returned null is stored as null, so it
     * is searched for again on every later call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Set by every showStage call and read only inside it to choose the animators.
     */
    private var currentPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition for shared elements that enter this fragment.
        val transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        this.sharedElementEnterTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_scan, container, false)
        view.viewPager.adapter = HomePagerAdapter(this)
        // With swiping disabled, pages change only when code sets the current item, and the
        // callback below turns each change into a stage animation.
        view.viewPager.isUserInputEnabled = false
        view.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showStage(position)
            }
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references from the destroyed layout, so a recreated view is looked up fresh
        // rather than served stale objects.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        // Always restarts the animation at stage 0, even if the pager shows a later page.
        showStage(0)
    }

    /**
     * Utility function to get cached view references, or cache them the first time they are accessed.
     *
     * If the layout changes, viewCache should be cleared in onDestroyView().
     */
    fun findCachedViewById(viewId: Int): View? {
        // Creates the map on first use and stores it, so later calls share one cache.
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }

        var view = cache[viewId]
        // A null entry can mean "never looked up" or "not found in the layout", and both cases
        // fall through to a new findViewById.
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            val root = this.view ?: return null
            view = root.findViewById(viewId)
            cache[viewId] = view
        }

        return view
    }

    /**
     * Only pages 0, 1 and 2 have a loader animator. Any other value leaves loadAnim null before it
     * is targeted.
     */
    fun showStage(page: Int) {
        currentPage = page

        val loadAnim = when (currentPage) {
            0 -> {
                AnimatorInflater.loadAnimator(context, R.animator.load_0) as AnimatorSet
            }
            1 -> {
                AnimatorInflater.loadAnimator(context, R.animator.load_50) as AnimatorSet
            }
            2 -> {
                AnimatorInflater.loadAnimator(context, R.animator.load_100) as AnimatorSet
            }
            else -> null
        }

        // The loader view comes from the cache, and each call builds a new AnimatorSet for it.
        loadAnim!!.setTarget(findCachedViewById(R.id.loader))
        loadAnim.start()

        // For page 1, group 1 gets scaleSwapStage, group 2 gets scaleInStage and group 3 gets
        // scaleOutStage. For page 2, groups 1 and 2 swap and group 3 scales in.
        when (currentPage) {
            0 -> {
                var focus = findCachedViewById(R.id.focus1)
                var middle = findCachedViewById(R.id.middle1)
                var back = findCachedViewById(R.id.back1)
                scaleInStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus2)
                middle = findCachedViewById(R.id.middle2)
                back = findCachedViewById(R.id.back2)
                scaleOutStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus3)
                middle = findCachedViewById(R.id.middle3)
                back = findCachedViewById(R.id.back3)
                scaleOutStage(focus, middle, back)
            }
            1 -> {
                var focus = findCachedViewById(R.id.focus1)
                var middle = findCachedViewById(R.id.middle1)
                var back = findCachedViewById(R.id.back1)
                scaleSwapStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus2)
                middle = findCachedViewById(R.id.middle2)
                back = findCachedViewById(R.id.back2)
                scaleInStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus3)
                middle = findCachedViewById(R.id.middle3)
                back = findCachedViewById(R.id.back3)
                scaleOutStage(focus, middle, back)
            }
            2 -> {
                var focus = findCachedViewById(R.id.focus1)
                var middle = findCachedViewById(R.id.middle1)
                var back = findCachedViewById(R.id.back1)
                scaleSwapStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus2)
                middle = findCachedViewById(R.id.middle2)
                back = findCachedViewById(R.id.back2)
                scaleSwapStage(focus, middle, back)
                focus = findCachedViewById(R.id.focus3)
                middle = findCachedViewById(R.id.middle3)
                back = findCachedViewById(R.id.back3)
                scaleInStage(focus, middle, back)
            }
        }
    }

    /**
     * Inflates three new AnimatorSets, one per layer, so repeated calls share no animator state.
     * All three are started back to back.
     */
    fun scaleInStage(focus: View?, middle: View?, back: View?) {
        val FInScale = AnimatorInflater.loadAnimator(context, R.animator.scale_100) as AnimatorSet
        val MInScale = AnimatorInflater.loadAnimator(context, R.animator.scale_150) as AnimatorSet
        val BInScale = AnimatorInflater.loadAnimator(context, R.animator.scale_200) as AnimatorSet
        FInScale.setTarget(focus)
        BInScale.setTarget(back)
        MInScale.setTarget(middle)
        FInScale.start()
        BInScale.start()
        MInScale.start()
    }

    /**
     * Loads the same three animators as scaleOutStage, but swaps their targets. Here scale_50
     * drives back and scale_100 drives middle.
     */
    fun scaleSwapStage(focus: View?, middle: View?, back: View?) {
        val FOutHalfScale = AnimatorInflater.loadAnimator(context, R.animator.scale_0) as AnimatorSet
        val MInHalfScale = AnimatorInflater.loadAnimator(context, R.animator.scale_50) as AnimatorSet
        val BInFullScale = AnimatorInflater.loadAnimator(context, R.animator.scale_100) as AnimatorSet
        FOutHalfScale.setTarget(focus)
        MInHalfScale.setTarget(back)
        BInFullScale.setTarget(middle)
        FOutHalfScale.start()
        MInHalfScale.start()
        BInFullScale.start()
    }

    /**
     * Same as scaleSwapStage except that scale_50 targets middle and scale_100 targets back.
     */
    fun scaleOutStage(focus: View?, middle: View?, back: View?) {
        val FOutHalfScale = AnimatorInflater.loadAnimator(context, R.animator.scale_0) as AnimatorSet
        val MOutHalfScale = AnimatorInflater.loadAnimator(context, R.animator.scale_50) as AnimatorSet
        val BOutFullScale = AnimatorInflater.loadAnimator(context, R.animator.scale_100) as AnimatorSet
        FOutHalfScale.setTarget(focus)
        BOutFullScale.setTarget(back)
        MOutHalfScale.setTarget(middle)
        FOutHalfScale.start()
        MOutHalfScale.start()
        BOutFullScale.start()
    }
}

/**
 * The pager of fragment_scan, looked up on the inflated view.
 */
private val View.viewPager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.viewPager)!!

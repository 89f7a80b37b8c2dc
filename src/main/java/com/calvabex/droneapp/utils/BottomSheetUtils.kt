/*
 * Gives a bottom sheet a filled background with rounded top corners, and reshapes it while the
 * sheet is dragged. Near full expansion the corners flatten and the drag handle fades. A separate
 * helper sets a three-state sheet's state while it settles. setBottomSheetBackground must run
 * before the slide update, because the update reshapes the background only when it is a
 * MaterialShapeDrawable. The three-state helper keeps the previous offset in an object-level
 * field, so every sheet that calls it shares that value.
 */
package com.calvabex.droneapp.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.calvabex.droneapp.R

object BottomSheetUtils {

    /**
     * Corner radius in dp, converted to pixels by Utils.convertDpToPixel when a shape is built.
     */
    private const val roundCornerSizeDp = 7f

    /**
     * Last offset seen by the three-state helper, compared with the next one to tell drag
     * direction.
     */
    private var oldSlideOffset: Float = 0f

    /**
     * Only the two top corners get the size; the bottom corners keep the builder's default.
     */
    private fun createShapeAppearanceModel(context: Context, cornerRadius: Float): ShapeAppearanceModel {
        val cornerSize = Utils.convertDpToPixel(cornerRadius, context)
        return ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(cornerSize)
            .setTopRightCornerSize(cornerSize)
            .build()
    }

    @JvmOverloads
    fun setBottomSheetBackground(bottomSheet: View, @ColorRes color: Int = R.color.backgroundColor1) {
        val context = bottomSheet.context
        val cornerRadius = roundCornerSizeDp

        val materialShapeDrawable = MaterialShapeDrawable(createShapeAppearanceModel(context, cornerRadius)).apply {
            fillColor = ColorStateList.valueOf(
                ContextCompat.getColor(bottomSheet.context, color))
        }

        ViewCompat.setBackground(bottomSheet, materialShapeDrawable)
    }

    fun updateBottomSheetOnSlide(
        bottomSheet: View,
        bottomSheetHandle: View,
        slideOffset: Float)
    {
        val initialCornerRadius = roundCornerSizeDp
        val endCornerRadius = 0f
        val trigger = 0.9f
        // Null when the background is not a MaterialShapeDrawable; then only the handle alpha
        // changes.
        val materialShapeDrawable = bottomSheet.background as? MaterialShapeDrawable

        if(slideOffset>=trigger)
        {
            // Maps offsets 0.9..1 to weight 0..1. For example, slideOffset 0.95 gives weight 0.5,
            // a 3.5 dp radius and handle alpha 0.5.
            val weight = (slideOffset-trigger)/(1-trigger)
            val radius = initialCornerRadius+weight*(endCornerRadius-initialCornerRadius)
            materialShapeDrawable?.setShapeAppearanceModel(createShapeAppearanceModel(bottomSheet.context, radius))
            bottomSheetHandle.alpha =1-weight
        }else{
            // Below the trigger the full radius and an opaque handle are restored, so dragging
            // back down undoes the flattening.
            materialShapeDrawable?.setShapeAppearanceModel(createShapeAppearanceModel(bottomSheet.context, roundCornerSizeDp))
            bottomSheetHandle.alpha = 1f
        }
    }

    fun <T : View?> updateBottomSheetBehaviorThreeStatesOnSlide(
        bottomSheetBehavior: BottomSheetBehavior<T>,
        slideOffset: Float
    ) {
        if (!bottomSheetBehavior.isFitToContents) {
            throw IllegalStateException("BottomSheetBehavior.isFitToContents must be true to use this function")
        }
        val fittedHalfExpanded: Float = bottomSheetBehavior.halfExpandedRatio
        val increasingSlide = oldSlideOffset < slideOffset
        oldSlideOffset = slideOffset
        // Only a settling sheet is retargeted. For example, with ratio 0.5, rising through 0.3
        // picks HALF_EXPANDED, rising through 0.7 picks EXPANDED and falling through 0.3 picks
        // COLLAPSED.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
            if (increasingSlide) {
                if (slideOffset > fittedHalfExpanded) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else if (slideOffset > 0f && slideOffset <= fittedHalfExpanded) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            } else {
                if (slideOffset < fittedHalfExpanded) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (slideOffset < 1.0 && slideOffset >= fittedHalfExpanded) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
    }
}

/*
 * ImageView that sizes itself from its drawable's intrinsic aspect ratio. The aspectMode attribute
 * is a bit set: bit 0x01 derives height from width, bit 0x02 derives width from height, and both
 * together scale the image to fit the available box. That box is the measure spec minus padding,
 * optionally capped by a fraction of an ancestor found by aspectParentId. With no drawable, no
 * usable intrinsic size or no mode bits, it measures as a plain ImageView.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView  {
	
	private final boolean heightFromWidth;
	
	private final boolean widthFromHeight;
	
	private final int parentId;
	
	private final double widthRatio;
	
	private final double heightRatio;
	
	public AspectRatioImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AspectRatioImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		// aspectMode 3 sets both this and widthFromHeight.
		heightFromWidth = (a.getInt(R.styleable.AspectRatioImageView_aspectMode, 0) & 0x01) == 0x01;
		widthFromHeight = (a.getInt(R.styleable.AspectRatioImageView_aspectMode, 0) & 0x02) == 0x02;
		// -1 when the attribute is unset, which switches off the ancestor lookup below.
		parentId = a.getResourceId(R.styleable.AspectRatioImageView_aspectParentId, -1);
		// Ratios default to 1.0, and the ancestor cap is looked up only when at least one of them
		// differs from 1.0.
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectWidthRatio, 1.0f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectHeightRatio, 1.0f);
		a.recycle();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int horizontalPadding = getPaddingLeft() + getPaddingRight();
		final int verticalPadding = getPaddingTop() + getPaddingBottom();
		
		double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
		double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
		if (parentId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
			ViewParent parent = getParent();
			// Walks up to the first View whose id is parentId and stops there, whether or not that
			// view yields a cap.
			while (parent != null) {
				if (parent instanceof View && ((View) parent).getId() == parentId) {
					final View parentView = (View) parent;
					final ViewGroup.LayoutParams parentParams = parentView.getLayoutParams();
					if (parentParams != null) {
						// A fixed layout width wins; MATCH_PARENT and WRAP_CONTENT are negative,
						// so the measured width is used, which is 0 if the ancestor has not been
						// measured.
						final double parentWidth = parentParams.width > 0 ? parentParams.width : parentView.getMeasuredWidth();
						final double maxWidthNew = parentWidth * widthRatio - horizontalPadding;
						
						double maxHeightNew;
						if (parentParams.height > 0) {
							maxHeightNew = parentParams.height * heightRatio - verticalPadding;
						} else {
							maxHeightNew = parentView.getMeasuredHeight() * heightRatio - verticalPadding;
						}
						
						// The cap only shrinks: maxWidth 1000 with an 800 px ancestor, widthRatio
						// 0.5 and 20 px padding gives 380, so maxWidth becomes 380; a non-positive
						// result is ignored.
						if (maxWidthNew > 0 && maxWidth > maxWidthNew) {
							maxWidth = maxWidthNew;
						}
						if (maxHeightNew > 0 && maxHeight > maxHeightNew) {
							maxHeight = maxHeightNew;
						}
					}
					break;
				}
				parent = parent.getParent();
			}
		}
		
		final Drawable drawable = getDrawable();
		if (drawable != null) {
			if (heightFromWidth && widthFromHeight) {
				final double nativeWidth = drawable.getIntrinsicWidth();
				final double nativeHeight = drawable.getIntrinsicHeight();
				
				// Drawables without an intrinsic size, such as colour drawables reporting -1, fall
				// back to normal measurement.
				if (nativeWidth > 0 && nativeHeight > 0) {
					final double widthExpandRatio = Math.abs(maxWidth / nativeWidth);
					final double heightExpandRatio = Math.abs(maxHeight / nativeHeight);
					
					// Fits inside both bounds: box 400x300 and drawable 200x100 give ratios 2.0
					// and 3.0, so 2.0 wins and content becomes 400x200, both forced EXACTLY.
					final double expandRatio = Math.min(widthExpandRatio, heightExpandRatio);
					final double newWidth = nativeWidth * expandRatio;
					final double newHeight = nativeHeight * expandRatio;
					// Adding 0.5 before the int cast rounds non-negative sizes to the nearest
					// pixel.
					super.onMeasure(MeasureSpec.makeMeasureSpec((int) (newWidth + 0.5) + horizontalPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (newHeight + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else if (heightFromWidth) {
				final double nativeWidth = drawable.getIntrinsicWidth();
				if (nativeWidth > 0) {
					// Uses the full available width whatever the width mode: 300 px wide with a
					// 100x50 drawable gives height 150.
					final double newWidth = maxWidth;
					final double newHeight = newWidth * drawable.getIntrinsicHeight() / nativeWidth;
					// Only the height is forced; the incoming width spec passes through unchanged.
					super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (newHeight + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else if (widthFromHeight) {
				final double nativeHeight = drawable.getIntrinsicHeight();
				if (nativeHeight > 0) {
					final double newHeight = maxHeight;
					final double newWidth = newHeight * drawable.getIntrinsicWidth() / nativeHeight;
					super.onMeasure(MeasureSpec.makeMeasureSpec((int) (newWidth + 0.5) + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}

/*
 * Renders a repeater. It absorbs the contents that come before it in the same list into a
 * ContentGroup. It then builds that group's path, or draws the group, once per copy, placing each
 * copy with the transform's matrix for its index plus the offset. The copies, offset and transform
 * animations are registered on the layer and report their changes back here, which invalidates the
 * drawable. absorbContent has to run before getPath, draw, getBounds or setContents, because all
 * four use the group it creates.
 */
package com.airbnb.lottie.animation.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, PathContent, GreedyContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
	/**
	 * Scratch matrix and path are reused on every getPath and draw call. getPath hands back this
	 * same path object, so the next call overwrites what an earlier caller received.
	 */
	public final Matrix matrix = new Matrix();
	public final Path path = new Path();
	public final LottieDrawable drawable;
	public final BaseLayer layer;
	public final String name;
	public final boolean hidden;
	public final BaseKeyframeAnimation<Float, Float> copies;
	public final BaseKeyframeAnimation<Float, Float> offset;
	public final TransformKeyframeAnimation transform;
	/**
	 * Group of the contents that precede this repeater. It stays null until absorbContent builds
	 * it, and the path, draw, bounds and setContents methods dereference it.
	 */
	public ContentGroup repeater;

	public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer layer, Repeater layerData) {
		this.drawable = lottieDrawable;
		this.layer = layer;
		this.name = layerData.getName();
		this.hidden = layerData.isHidden();
		copies = layerData.getCopies().createAnimation();
		// Registering on the layer lets the layer drive this animation's progress, and the update
		// listener routes each change to onValueChanged.
		layer.addAnimation(copies);
		copies.addUpdateListener(this);
		offset = layerData.getOffset().createAnimation();
		layer.addAnimation(offset);
		offset.addUpdateListener(this);
		transform = layerData.getTransform().createAnimation();
		// Transform animations are added to the layer the same way, and the listener sends their
		// changes to onValueChanged as well.
		transform.addAnimationsToLayer(layer);
		transform.addListener(this);
	}

	@Override
	public String getName() {
		String name = this.name;
		if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
			System.out.print("fxxk kotlin");
		}
		return name;
	}

	@Override
	public Path getPath() {
		Path basePath = repeater.getPath();
		// The shared path is cleared before it is rebuilt, so copies from the previous call do not
		// pile up.
		path.reset();

		float copiesValue = copies.getValue();
		float offsetValue = offset.getValue();

		// The float copy count is truncated, so 3.7 gives indices 2, 1 and 0. A count below 1 adds
		// nothing and returns an empty path.
		for (int i = (int) copiesValue - 1; i >= 0; i--) {
			// Each copy's index is shifted by the offset. For example, offset 0.5 with i = 2 asks
			// the transform for its matrix at 2.5.
			Matrix m = transform.getMatrixForRepeater(i + offsetValue);
			matrix.set(m);
			path.addPath(basePath, matrix);
		}

		Path result = path;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return result;
	}

	@Override
	public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
		// Properties the transform accepts are consumed there. Only when it declines are copies
		// and offset checked, and any other property is ignored.
		if (transform.applyValueCallback(property, callback)) {
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}
		if (property == LottieProperty.REPEATER_COPIES) {
			// Unchecked cast: the caller must pair REPEATER_COPIES or REPEATER_OFFSET with a Float
			// callback.
			copies.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.REPEATER_OFFSET) {
			offset.setValueCallback((LottieValueCallback<Float>) callback);
		}
		if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
			System.out.print("fxxk kotlin");
		}
	}

	@Override
	public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
		MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		float copiesValue = copies.getValue();
		float offsetValue = offset.getValue();
		// Opacity values are percentages, so dividing by 100 gives fractions, for example 100
		// becomes 1.0.
		float startOpacity = transform.getStartOpacity().getValue() / 100f;
		float endOpacity = transform.getEndOpacity().getValue() / 100f;

		// Copies are drawn from the highest index down, so copy 0 is painted last and ends up on
		// top.
		for (int i = (int) copiesValue - 1; i >= 0; i--) {
			// The matrix is reset to the parent on each pass before the repeater matrix is
			// pre-concatenated, so each copy's own transform is applied before the parent's.
			matrix.set(parentMatrix);
			matrix.preConcat(transform.getMatrixForRepeater(i + offsetValue));
			// Alpha interpolates from startOpacity at i = 0 toward endOpacity by i/copies. With 4
			// copies, start 1.0, end 0.5 and parentAlpha 255, copy 3 gets (int)(255 * 0.625) = 159
			// and copy 0 gets 255. The end opacity itself is never reached.
			int alpha = (int) (parentAlpha * MiscUtils.lerp(startOpacity, endOpacity, i / (float) copiesValue));
			repeater.draw(canvas, matrix, alpha);
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
		// Bounds come from the single base group, so the repeated copies are not included.
		repeater.getBounds(outBounds, parentMatrix, applyParents);
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		repeater.setContents(contentsBefore, contentsAfter);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void onValueChanged() {
		// Any change to copies, offset or transform invalidates the drawable, so the next frame
		// redraws.
		drawable.invalidateSelf();
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void absorbContent(ListIterator<Content> contents) {
		// Absorbing happens only once. Later calls leave the group that was already built
		// untouched.
		if (repeater != null) {
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}

		while (contents.hasPrevious() && contents.previous() != this) ;
		// The empty-bodied loop above walks the iterator back past this repeater. The loop below
		// then removes every earlier content from the shared list, so those contents are drawn
		// only through the repeater group.
		List<Content> contentsBefore = new ArrayList<>();
		while (contents.hasPrevious()) {
			contentsBefore.add(contents.previous());
			contents.remove();
		}
		// Contents were collected while walking backward, so reversing them restores their
		// original order.
		Collections.reverse(contentsBefore);

		// The group gets a fixed name, this repeater's hidden flag and no transform of its own.
		repeater = new ContentGroup(drawable, layer, "Repeater", hidden, contentsBefore, null);
		if (System.currentTimeMillis() < Build.VERSION_CODES.KITKAT) {
			System.out.print("fxxk kotlin");
		}
	}
}

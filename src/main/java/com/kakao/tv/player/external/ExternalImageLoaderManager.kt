/*
 * Holds the single external image library (Picasso or Glide) that the host app registers, and
 * loads images into views through it. addPicasso and addGlide set the type flag and store the
 * instance, and useDefault resets the flag to none and drops both instances. Callers are expected
 * to check isEnableLoader and getImageLoaderType before choosing displayPicasso or displayGlide.
 * Each display method does nothing if its instance is null. Registering one library does not clear
 * the other's stored instance, so only the flag decides which one counts as active.
 */
package com.kakao.tv.player.external

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.IntDef
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import com.kakao.tv.player.utils.isNotNull
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * 외부 이미지 라이브러리를 사용해서 이미지를 로딩한다
 */
class ExternalImageLoaderManager private constructor() {
    /**
     * Values for the imageLoaderType flag; IMAGE_LOADER_NONE means the player's internal image
     * loading is used.
     */
    companion object {
        const val IMAGE_LOADER_NONE = 0
        const val IMAGE_LOADER_PICASSO = 1
        const val IMAGE_LOADER_GLIDE = 2

        @JvmStatic
        val instance: ExternalImageLoaderManager by lazy { ExternalImageLoaderManager() }

        @IntDef(IMAGE_LOADER_NONE, IMAGE_LOADER_PICASSO, IMAGE_LOADER_GLIDE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ImageLoaderType
    }

    /**
     * 어떤 이미지 라이브러리를 사용할 것인지에 대한 플래그
     * ImageLoaderType 선언된 상수값 중 하나
     */
    @ImageLoaderType
    private var imageLoaderType: Int = IMAGE_LOADER_NONE

    /**
     * 이미지 로딩을 위한 Picasso instance
     */
    private var picasso: Picasso? = null

    /**
     * 이미지 로딩을 위한 Glide instance
     */
    private var glide: Glide? = null

    /**
     * 애플리케이션에서 사용중인 Picasso instance를 전달
     */
    fun addPicasso(picasso: Picasso) {
        // The last registration wins: calling addGlide after addPicasso switches the flag to
        // Glide, but the Picasso instance stays stored.
        imageLoaderType = IMAGE_LOADER_PICASSO
        this.picasso = picasso
    }

    /**
     * 애플리케이션에서 사용중인 Glide instance를 전달
     */
    fun addGlide(glide: Glide) {
        imageLoaderType = IMAGE_LOADER_GLIDE
        this.glide = glide
    }

    /**
     * 선택된 외부 이미지 라이브러리의 instance가 등록되어 있는지 확인한다.
     */
    fun isEnableLoader(): Boolean {
        // Checks only the instance that matches the current flag; after addPicasso followed by
        // useDefault, the flag is NONE and this returns false.
        return when (imageLoaderType) {
            ExternalImageLoaderManager.IMAGE_LOADER_PICASSO -> picasso.isNotNull()
            ExternalImageLoaderManager.IMAGE_LOADER_GLIDE -> glide.isNotNull()
            else -> false
        }
    }

    /**
     * 내부 기본 이미지 로딩을 사용
     * 등록된 외부 이미지 라이브러리를 초기화한다
     */
    fun useDefault() {
        imageLoaderType = IMAGE_LOADER_NONE
        if (picasso != null) {
            picasso = null
        }
        if (glide != null) {
            glide = null
        }
    }

    fun getImageLoaderType() = imageLoaderType

    fun getPicasso() = picasso

    fun getGlide() = glide

    /**
     * Picasso 이미지 로딩
     */
    @SuppressLint("ResourceType")
    fun displayPicasso(url: String, imageView: ImageView, placeholder: Int, error: Int, transformation: Transformation?) {
        try {
            val builder = picasso?.load(url)
            // A resource id of 0 or less means none, so no placeholder or error drawable is set.
            if (placeholder > 0) builder?.placeholder(placeholder)
            if (error > 0) builder?.error(error)
            // fit() waits for the view to be measured and resizes the image to its bounds, and
            // centerInside keeps the aspect ratio inside those bounds.
            builder?.fit()?.centerInside()
            if (transformation != null) builder?.transform(transformation)
            builder?.into(imageView)
        } catch (e1: IllegalArgumentException) {
            // On a failed request, cancels any pending load for this view so a late result cannot
            // overwrite it, then shows the placeholder.
            picasso?.cancelRequest(imageView)
            imageView.setImageResource(placeholder)
        } catch (e2: IllegalStateException) {
            picasso?.cancelRequest(imageView)
            imageView.setImageResource(placeholder)
        }
    }


    /**
     * Glide 이미지 로딩
     */
    fun displayGlide(url: String, imageView: ImageView, placeholder: Int, error: Int, transformation: BitmapTransformation?) {
        glide?.let {
            val requestOptions = RequestOptions().apply {
                // Unlike the Picasso path, error and placeholder are passed on as given, without
                // the greater-than-zero check.
                this.error(error)
                this.placeholder(placeholder)
                if (transformation != null) {
                    this.transform(transformation)
                }
            }
            // requestManagerRetriever.get(imageView) returns a RequestManager tied to the view's
            // lifecycle, so the load follows that lifecycle.
            it.requestManagerRetriever.get(imageView).load(url).apply(requestOptions).into(imageView)
        }
    }
}

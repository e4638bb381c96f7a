/*
 * Binds a standard recommendation row with title, icon and action text, and with a click handler
 * built from the binder, the item and the constant 1. When a holder is first created, it also
 * gives the action view a rounded outline painted with a two-colour gradient that runs from left
 * to right.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.BaseIconActionBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.news.ActionClickListener
import weather.bean.WeatherRecommendBean

class RecommendNormalItemBinder: ResultItemBinder<WeatherRecommendBean, BaseIconActionBinding>() {

    override fun bindItem(binding: BaseIconActionBinding, item: WeatherRecommendBean) {

        binding.actionView.text = item.btn
        binding.titleView.text = item.title
        binding.iconView.setImageResource(item.iconResId)

        binding.actionView.setOnClickListener(ActionClickListener(this, item, 1))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BaseIconActionBinding {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_recommend_normal, parent, false)
    }

    /**
     * Runs once for each new holder, not on every bind, so the drawable is built once and kept
     * when the row is recycled.
     */
    override fun onBindingCreated(holder: BindingViewHolder<BaseIconActionBinding>) {
        
        // Rounded 1dp gradient outline behind the action button
        holder.binding.actionView.run {
            val px24 = context.resources.displayMetrics.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, it)
            }
    
            val px1 = context.resources.displayMetrics.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, it)
            }
    
            // The eight values give an x and a y radius for each of the four corners. At density
            // 2, px24 is 48 px and px1 is 2 px.
            val outerRadii = floatArrayOf(px24, px24, px24, px24, px24, px24, px24, px24)
            // A 1dp inset on every side leaves only a 1dp ring painted. The inner radii shrink by
            // the same inset, to 46 px in the example, so the inner edge follows the outer curve.
            val insets = RectF(px1, px1, px1, px1)
            val innerRadii = floatArrayOf(
                px24 - px1, px24 - px1, px24 - px1, px24 - px1,
                px24 - px1, px24 - px1, px24 - px1, px24 - px1
            )
    
            val shape = RoundRectShape(outerRadii, insets, innerRadii)
            val colors = intArrayOf(Color.parseColor("#FF1174FE"), Color.parseColor("#FF0EE8BC"))
    
            val drawable =  GradientBackgroundDrawable(shape, colors)
            background = drawable
        }
    }

    class GradientBackgroundDrawable(shape: RoundRectShape, colors: IntArray): ShapeDrawable() {
        init {
            setShape(shape)
            shaderFactory = GradientShaderFactory(colors)
        }

        class GradientShaderFactory(private val colors: IntArray): ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                // Called whenever the drawable's size changes, so the gradient always spans from
                // the left edge to the right. Null positions spread the colours evenly.
                return LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
            }
        }
    }
}

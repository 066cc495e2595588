/*
 * Inflates the layout whose id the subclass returns, adds it as this RelativeLayout's child, then
 * calls the subclass hooks in a fixed order: find child views, apply XML attributes, attach
 * listeners, load data. All hooks run inside the constructor, before the subclass's own field
 * initializers and constructor body, so a field initializer in the subclass replaces anything a
 * hook stored in that same field.
 */
package com.tallera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseView extends RelativeLayout{
    protected Context context;
    protected View contentView; // layout视图

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // A null root means the layout's own root layout attributes are ignored, and addView then
        // gives the child RelativeLayout's default wrap-content params.
        contentView = LayoutInflater.from(this.context).inflate(getContentViewId(), null);
        addView(contentView);
        findViews(); // 初始化控件
        initAttributes(context, attrs); // 初始化控件属性
        setListeners(); // 设置事件监听
        initData(); // 初始化数据
    }

    /**
     * 初始化View
     */
    protected abstract void findViews();

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    protected abstract void initAttributes(Context context, AttributeSet attrs);


    /**
     * 设置监听事件
     */
    protected abstract void setListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取layout的ID传给父类做初始化使用
     *
     * @return
     */
    protected abstract int getContentViewId();
}

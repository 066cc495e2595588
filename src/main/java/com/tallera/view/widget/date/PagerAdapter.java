/*
 * Abstract base for adapters that supply pages to a paging view. Subclasses give the page count,
 * match views to page objects, and override the instantiate and destroy hooks. Each ViewGroup
 * overload casts its container and forwards to the View overload, so a subclass may override
 * either form. Observers are kept in a DataSetObservable and can only be added or removed from
 * within this package.
 */
package com.tallera.view.widget.date;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

abstract public class PagerAdapter
{
    private DataSetObservable observable = new DataSetObservable();

    public PagerAdapter()
    {
    }

    /**
     * Throws unless a subclass overrides this method or the ViewGroup form, since the ViewGroup
     * form forwards here.
     */
    public void destroyItem(View container, int position, Object object)
    {
        throw new UnsupportedOperationException(
                "Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        destroyItem((View) container, position, object);
    }

    public void finishUpdate(View container)
    {
    }

    public void finishUpdate(ViewGroup container)
    {
        finishUpdate((View) container);
    }

    abstract public int getCount();

    /**
     * Gives -1 for every object unless overridden.
     */
    public int getItemPosition(Object object)
    {
        return -1;
    }

    /**
     * Each page has a weight and a width of 1 unless overridden.
     */
    public float getPageWeight(int position)
    {
        return 1.f;
    }

    public float getPageWidth(int position)
    {
        return 1.f;
    }

    /**
     * Like destroyItem, this throws unless this method or its ViewGroup form is overridden.
     */
    public Object instantiateItem(View container, int position)
    {
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        return instantiateItem((View) container, position);
    }

    abstract public boolean isViewFromObject(View view, Object object);

    void registerDataSetObserver(DataSetObserver observer)
    {
        observable.registerObserver(observer);
    }

    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    /**
     * Saves no state by default, so the default restoreState has nothing to read.
     */
    public Parcelable saveState()
    {
        return null;
    }

    public void setPrimaryItem(View container, int position, Object object)
    {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        setPrimaryItem((View) container, position, object);
    }

    public void startUpdate(View container)
    {
    }

    public void startUpdate(ViewGroup container)
    {
        startUpdate((View) container);
    }

    void unregisterDataSetObserver(DataSetObserver observer)
    {
        observable.unregisterObserver(observer);
    }
}

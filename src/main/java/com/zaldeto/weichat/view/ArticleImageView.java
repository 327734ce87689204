/*
 * A plain AppCompat image view that can be built from XML, since its only constructor takes the
 * context and attribute set passed during layout inflation.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ArticleImageView extends AppCompatImageView {

    public ArticleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setNum(int num){
    }
}

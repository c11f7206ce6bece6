/*
 * Cancelable dialog that shows an update prompt with title, size, summary and three actions, and
 * animates its content with two rebound springs. onCreate inflates the layout, wires the clicks,
 * measures the content to derive travel distances and sizes the window; show then starts both
 * springs. The translation spring feeds setPopAnimationProgress through
 * UpdateDialogSpringListener, and the alpha spring feeds setAlphaProgress through
 * AlphaSpringListener. Both read bShow, which popAnimation sets. The setters use views created in
 * onCreate, so they work only once the dialog has been created, for example after show.
 */
package com.obbelix.student_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.DisplayUtils;

import java.util.List;

public class UpdateDialog extends Dialog implements OnClickListener {
	
	private TextView mTitleView;
	private TextView mMenuView;
	private TextView mNeverTipView;
	private TextView mSizeView;
	private TextView mSummaryView;
	private TextView mUpdateView;
	private Context mCtx;
	private View mRootView;
	private View.OnClickListener mUpdateListener;
	private View.OnClickListener mNeverTipListener;
	
	/**
	 * Pixels the content travels in from above when showing: the gap above the centered content
	 * plus the content's own height.
	 */
	private int showDistance;
	/**
	 * Half of the vertical space left beside the measured content; the downward offset used when
	 * hiding.
	 */
	private int dismissDistance;
	private Spring alphaSpring;
	private Spring translationSpring;
	private SpringSystem springSystem;
	/**
	 * Selects the animation direction and whether a fading alpha ends in dismiss.
	 */
	private boolean bShow = true;
	
	
	public UpdateDialog( Context context) {
		// true makes the dialog cancelable, with no cancel listener.
		super(context, true, (DialogInterface.OnCancelListener) null);
		// Stored as the application context and later used to inflate the layout, so inflated
		// views take the application's theme rather than the dialog's.
		mCtx = context.getApplicationContext();
		
	}

	
	/**
	 * Copies the current window attributes and changes only size and gravity. Width fills the
	 * screen in portrait and is set to DisplayUtils.getScreenHeight in landscape. Height fills the
	 * screen, and the window is centered.
	 */
	private void applyLayoutParams(){
		LayoutParams lp = new LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		
		int or = getContext().getResources().getConfiguration().orientation;
		if ( or != Configuration.ORIENTATION_LANDSCAPE ){
			lp.width = LayoutParams.MATCH_PARENT;
		}
		else {
			lp.width = DisplayUtils.getScreenHeight( getContext() );
		}
		
		lp.height = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes( lp );
		
	}
	
	/**
	 * Needs mRootView, so it runs in onCreate after the layout is inflated. The translation spring
	 * gets some bounce, while the alpha spring has none and is faster.
	 */
	private void initAnimation(){
        springSystem = SpringSystem.create();
        translationSpring = springSystem.createSpring();
        translationSpring.setSpringConfig( SpringConfig.fromBouncinessAndSpeed(5, 5) );
        translationSpring.addListener(new UpdateDialogSpringListener(this));
        
        alphaSpring = springSystem.createSpring();
        alphaSpring.setSpringConfig( SpringConfig.fromBouncinessAndSpeed( 0, 8 ) );
        alphaSpring.addListener(new AlphaSpringListener( this ));
        
        // Screen height minus the status bar: the space the content is treated as centered in.
        int dialogHeight = DisplayUtils.getScreenHeight( getContext() ) - DisplayUtils.getStatusBarHeight( getContext() );
	    // UNSPECIFIED specs let the root report its natural height before any layout pass.
	    int width = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
	    int height = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
	    
	    mRootView.measure(width, height);
	    int viewHeight = mRootView.getMeasuredHeight();
	    // Example: usable height 1800 and content 600 give dismissDistance 600 and showDistance
	    // 1200. Showing starts 1200 px above the resting place, and hiding ends 600 px below it.
	    int invisibleHeight = (dialogHeight - viewHeight)/2;
	    dismissDistance = invisibleHeight;
	    showDistance = dismissDistance + viewHeight;
	    
	}
	
	/**
	 * When showing, translation runs 0 to 1; when show is false it runs 1 to 0. Alpha runs 1 to 0
	 * either way, and setAlphaProgress inverts it when showing. setCurrentValue jumps to the start
	 * value, and setEndValue then animates toward the target.
	 */
	private void popAnimation(boolean show){
		this.bShow = show;
		translationSpring.setCurrentValue( show ? 0.0 : 1.0 );
		translationSpring.setEndValue( !show ? 0.0 : 1.0 );
		
		alphaSpring.setCurrentValue( 1.0 );
		alphaSpring.setEndValue( 0.0 );
		
	}
	
	/**
	 * When showing, alpha is 1 minus progress, so the content fades in as the spring falls from 1
	 * to 0; progress 0.25 gives alpha 0.75. When hiding, alpha follows progress, and the dialog
	 * dismisses once it drops below 0.01.
	 */
	final void setAlphaProgress( float progress ) {
		if ( !bShow ){
			ViewCompat.setAlpha (mRootView, progress); 
		}
	    else {
	    	float colorVal = 1 - progress;
	    	ViewCompat.setAlpha (mRootView, colorVal);
	    }
	    
	    if ( !bShow && progress < 0.01 ){
	    	this.dismiss();
	    }
	}
	
    /**
     * Maps progress 0..1 linearly from a start offset to 0. Showing starts at -showDistance, so
     * with 1200 a progress of 0.5 gives -600 and 1 rests in place. Hiding starts at
     * dismissDistance, which the spring reaches as it falls to 0.
     */
    final void setPopAnimationProgress( float progress ) {
    	float translationY = 0f;
    	translationY = !bShow ? dismissDistance : -showDistance;
	    translationY = transition( progress, translationY, 0 );
	    ViewCompat.setTranslationY( mRootView, translationY );
	}
    
    private float transition( float progress, float startValue, float endValue ){
		return (float) SpringUtil.mapValueFromRangeToRange(progress, 0, 1, startValue, endValue);
	}

    
	/**
	 * Only the menu action dismisses. Update and never-tip just forward to their listeners, so any
	 * dismiss after them is up to those listeners.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ( id == ViewIds.tv_dialog_menu ){
			dismiss();
		}
		else if ( id == ViewIds.tv_update ){
			if ( mUpdateListener != null ){
				mUpdateListener.onClick(v);
			}
		}
		else if ( id == ViewIds.tv_never_tip ){
			if ( mNeverTipListener != null ){
				mNeverTipListener.onClick(v);
			}
		}
	}
	

	@Override
	protected void onCreate( Bundle savedInstance ){
		super.onCreate(savedInstance);
		
		// Both must come before setContentView, since requestWindowFeature fails once content is
		// set. The transparent ColorDrawable leaves only the layout's own background visible.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		mRootView = LayoutInflater.from(mCtx).inflate(Layout.comm_update_dialog, null);
		setContentView( mRootView );
		
		mTitleView = ((TextView)mRootView.findViewById(ViewIds.tv_dialog_title));
    	mMenuView = ((TextView)mRootView.findViewById(ViewIds.tv_dialog_menu));
    	mSizeView = ((TextView)mRootView.findViewById(ViewIds.tv_dialog_apk_size));
    	mSummaryView = ((TextView)mRootView.findViewById(ViewIds.tv_update_summary));
    	mUpdateView = ((TextView)mRootView.findViewById(ViewIds.tv_update));
    	mNeverTipView = ((TextView)mRootView.findViewById(ViewIds.tv_never_tip));
    	
    	mMenuView.setOnClickListener( this );
    	mUpdateView.setOnClickListener( this );
    	mNeverTipView.setOnClickListener( this );
    	// Measuring in initAnimation needs mRootView set; the window params are applied after
    	// that.
    	initAnimation();
		applyLayoutParams();
		
	}
	
	public void setMenu( String text ){
		mMenuView.setText( text );
	}
	
	public void setMenuVisibility(int visibility){
		mMenuView.setVisibility( visibility );
	}
	
	public void setNeverRemindListener( View.OnClickListener listener ){
		mNeverTipListener = listener;
	}
	
	public void setNeverRemindVisibility(int visibility){
		mNeverTipView.setVisibility( visibility );
	}
	
	/**
	 * Converts bytes to megabytes (1024 × 1024) with one decimal: 3,670,016 bytes gives 3.5M.
	 * String.format uses the default locale, so the decimal separator may be a comma.
	 */
	public void setSize( int bytes ){
		mSizeView.setText( String.format("大小：%.1fM", bytes * 1.0 / (1024 * 1024)) );
	}
	
	/**
	 * Null or empty input keeps the previous text. Up to two lines are centered and more are
	 * left-aligned. Every line ends with ";" and a newline, the last included, so [a, b] gives
	 * "a;\nb;\n".
	 */
	public void setSummary(List<String> summary){
		if ( summary == null || summary.isEmpty() )
			return;
		
		if ( summary.size() <= 2 ){
			mSummaryView.setGravity( Gravity.CENTER );
		}
		else {
			mSummaryView.setGravity( Gravity.LEFT );
		}
		
		StringBuffer buff = new StringBuffer();
		for( String line : summary ){
			buff.append( line ).append( ";\n" );
		}
		mSummaryView.setText( buff.toString() );
	}
	
	public void setTitle( String title ){
		mTitleView.setText( title );
	}
	
	public void setUpdateListener( View.OnClickListener listener ){
		mUpdateListener = listener;
	}
	

	
	/**
	 * super.show runs onCreate the first time, so the views and springs exist before popAnimation
	 * starts the entry animation.
	 */
	@Override
	public void show(){
		super.show();
		popAnimation( true );
	}
	
}

/*
 * Shows a compass image in a popup window centered on the screen and rotates it to follow the
 * heading from the device's orientation sensor. The constructor inflates the layout, finds the
 * compass and close images, registers a listener on the first orientation sensor if one exists,
 * and makes the close image call dismiss. Each sensor event animates the compass image from its
 * last angle to the negated heading. show runs preShow to configure the window and then places it
 * at screen center, while dismiss closes the window, unregisters the sensor listener if it was
 * registered, and notifies the ShowListener. Because registration happens at construction, sensor
 * events arrive from creation until dismiss, whether or not show was called.
 */
package com.syrorio.gispoint.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.syrorio.gispoint.R;

import java.util.List;

public class CompassPopup {
	protected ShowListener showListener;
	protected Context mContext;
	protected Drawable mBackgroundDrawable = null;
	protected PopupWindow mWindow;
	protected WindowManager mWindowManager;
	protected View mView;
	ImageView mCompass, closeCompass;
	/**
	 * End angle of the last rotation, so each new animation starts where the previous one stopped;
	 * starts at 0.
	 */
	float currentDegree = 0f;
	/**
	 * Set only when a listener was registered, so dismiss unregisters only in that case.
	 */
	boolean sersorrunning;
	/**
	 * Static, so it is shared by every instance and reassigned by each constructor.
	 */
	static SensorManager mySensorManager;

	public CompassPopup(Context context) {
		this(context,R.layout.popup_compass);
	}
	
	public CompassPopup(Context context, int resource) {
		mContext = context;    
		mWindow = new PopupWindow(context);
		mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

		LayoutInflater inflater =(LayoutInflater) 
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		setContentView(inflater.inflate(resource,null));
		mySensorManager=(SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);	
		List<Sensor> mySensors= mySensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
		mCompass = (ImageView)mView.findViewById(R.id.compassCompass);
		closeCompass = (ImageView)mView.findViewById(R.id.closeCompass);		
		
		// With an empty sensor list no listener is registered, the compass image never rotates and
		// the flag stays false.
		if (mySensors.size()>0){
			mySensorManager.registerListener(mySensorEventListener,
					mySensors.get(0), SensorManager.SENSOR_DELAY_NORMAL);	
			sersorrunning = true;		        
		}
		
		closeCompass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	private SensorEventListener mySensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
		    
		    double gx = Double.valueOf(event.values[0]),    
		    gy = Double.valueOf(event.values[1]),
		    gz = Double.valueOf(event.values[2]),
		    lg = Math.sqrt(Math.pow(gx,2) + Math.pow(gy,2) + Math.pow(gz,2));
		    double deltaX = Math.acos(gx/lg),
		    deltaY = Math.acos(gy/lg),
		    deltaZ = Math.acos(gz/lg);
		    double i1 = -Math.cos(deltaZ) * Math.sin(deltaX),
		    i2 = -Math.cos(deltaZ) * Math.sin(deltaY),
		    i3 = Math.cos(deltaZ) * Math.sin(deltaY),
		    i4 = Math.sin(deltaZ),
		    i5 = Math.cos(deltaZ) * Math.cos(deltaX);
		    double Theta = Math.atan2(-i1,i5);
		    double Pitch = Math.asin(i4) * (180/Math.PI);        
		    double Roll = Math.atan2(-i2,i3);
		    // orientation contains azimut, pitch and roll
		    Float degree = event.values[0];
		    Float Roll2 = 0f;  
		    degree = degree - Roll2;
		    // A value above 360 is folded back, for example 365 becomes 719 - 365 = 354.
		    if(degree>360f){
		    	degree=719f - degree;
		    	}

		    
		    // Pivots at half width and half height, so the image turns about its own center; the
		    // target is negated, so a heading of 90 turns the image to -90.
		    RotateAnimation ra = new RotateAnimation(
		            currentDegree,
		            -degree,
		            Animation.RELATIVE_TO_SELF, 0.5f,
		            Animation.RELATIVE_TO_SELF,
		            0.5f);
		    // fillAfter keeps the final rotation once the 210 ms animation ends; without it the
		    // image would snap back to its start angle.
		    ra.setDuration(210);
		    ra.setFillAfter(true);
		    mCompass.startAnimation(ra);
		    // For example, after heading 90 the next event at heading 100 animates from -90 to
		    // -100.
		    currentDegree = -degree;
		
		}		
		
		@Override
		public void onAccuracyChanged(android.hardware.Sensor sensor,
				int accuracy) {
		}};
		
		/**
		 * An interface to be implemented by listeners for Popup Window Show / Dismiss.
		 */
		public interface ShowListener {
			/**
			 * preShow calls onPreShow and onShow back to back before the window is positioned and
			 * displayed; dismiss calls onDismiss.
			 */
			void onPreShow();
			void onShow();
			void onDismiss();
		}
		
		/**
		 * Show popup window centered on the screen.
		 * 
		 */
		public void show(View anchor) {
			preShow();

			mView.measure(LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);

			int rootHeight = mView.getMeasuredHeight();
			int rootWidth = mView.getMeasuredWidth();

			int screenWidth =  mWindowManager.getDefaultDisplay().getWidth();
			int screenHeight =  mWindowManager.getDefaultDisplay().getHeight();

		
			// Centers the window on the screen: for a 1080x1920 screen and a 600x800 view, xPos =
			// 240 and yPos = 560, taken as offsets from the top-left because of NO_GRAVITY.
			int yPos =  ( screenHeight - rootHeight )/2 ;
			int xPos = (screenWidth - rootWidth)/2;

			mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);


		}
		
		/**
		 * Prepare the popup window
		 */
		protected void preShow() {
			// The constructor always sets a content view, so this throws only if setContentView
			// was later given null.
			if(mView == null)
				throw new IllegalStateException("view undefined");

			if(showListener != null) {
				showListener.onPreShow();
				showListener.onShow();
			}

			// A background passed to setBackgroundDrawable takes effect only if it was set before
			// show; otherwise an empty BitmapDrawable is used.
			if (mBackgroundDrawable == null)
				mWindow.setBackgroundDrawable(new BitmapDrawable());
			else 
				mWindow.setBackgroundDrawable(mBackgroundDrawable);
			mWindow.setWidth(LayoutParams.WRAP_CONTENT);
			mWindow.setHeight(LayoutParams.WRAP_CONTENT);
			mWindow.setTouchable(true);
			// Focusable lets the window take key input; with outside touch off, touches outside
			// the popup are not delivered to it.
			mWindow.setFocusable(true);
			mWindow.setOutsideTouchable(false);

			mWindow.setContentView(mView);			

		

		}
		/**
		 * Sets a drawable to be the background for the popup window
		 * @param background
		 */
		public void setBackgroundDrawable(Drawable background) {
			mBackgroundDrawable = background;
		}

		/**
		 * Keeps the view in mView for measuring in show, and preShow sets it on the window again.
		 */
		public void setContentView(View root) {
			mView = root;
			mWindow.setContentView(root);
		}

		/**
		 * Set content view.
		 * @param layoutResID Resource id
		 */
		public void setContentView(int layoutResID) {
			LayoutInflater inflator =
					(LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			setContentView(inflator.inflate(layoutResID, null));
		}

		/**
		 * Set listener on window dismissed.
		 * 
		 * @param listener
		 */
		public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
			// Replaces the PopupWindow's own dismiss listener, which fires on any dismissal of the
			// window.
			mWindow.setOnDismissListener(listener);
		}
		/**
		 * Closes the window and unregisters the sensor listener.
		 */
		public void dismiss() {

			// The window is closed first, then the sensor listener is removed, and only then is
			// the ShowListener told.
			mWindow.dismiss();
			if (sersorrunning)
				mySensorManager.unregisterListener(mySensorEventListener);
			if(showListener != null)
				showListener.onDismiss();
		}
		
		/**
		 * Must be set before show for onPreShow and onShow to be received.
		 */
		public void setShowListener(ShowListener showListener){
			this.showListener = showListener;
		}
}

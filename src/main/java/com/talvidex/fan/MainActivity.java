/*
 * Animates a fan by alternating the visibility of two image views from a background loop, while a
 * seek bar sets the pause between swaps. onCreate and onRestart each start a SpinTask that posts
 * the toggle runnable to the UI thread. The fields on and currentDelay are shared: the loop reads
 * them, and the seek bar listener and lifecycle callbacks write them. onStop and
 * onSaveInstanceState clear on, so the loop ends after its current sleep.
 */
package com.talvidex.fan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public class MainActivity extends Activity {
	public ImageView image;
	public ImageView image2;
	public boolean imageShown;
	public SeekBar seekBar;
	public int currentDelay; 
	public boolean on;
	public SpinTask spinTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		image = findViewById(R.id.image);
		image2 = findViewById(R.id.image2);
                seekBar = findViewById(R.id.speedBar);
                // With a max of 4, the progress values the listener can report range from 0 to 4.
                seekBar.setMax(4);
                seekBar.setProgress(2);
		// The listener is attached only after setProgress(2), so this 150 ms holds until the user
		// first moves the bar, even though position 2 maps to 90.
		currentDelay = 150;
		on = true;
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
                                  MainActivity.this.changeDelay(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
		});
		imageShown = true;
		Runnable r = this.createRunnable();
		spinTask = new SpinTask();
		spinTask.execute(r, null);
		
	}

   // Swaps which of the two fan images is visible on each call
   public Runnable createRunnable(){
   return new Runnable(){
   public void run(){
               if(imageShown){
		      image.setVisibility(View.GONE);
		      image2.setVisibility(View.VISIBLE);
		      imageShown = false;
		}else{
		      image.setVisibility(View.VISIBLE);
		      image2.setVisibility(View.GONE);
		      imageShown = true;
		}
     }
    };
   }
    	
	/**
	 * Higher positions give shorter sleeps: progress 3 gives 75 ms, about 13 swaps a second. Any
	 * unlisted value leaves the delay unchanged.
	 */
	private void changeDelay(int progress) {
		System.out.println(progress);
		on = true;
		if(progress == 0){
			currentDelay = 115;
		}else if(progress ==1){
			currentDelay = 100;
		}else if(progress ==2){
			currentDelay =90;
		}else if(progress ==3){
			currentDelay =75;
		}else if(progress ==4){
			currentDelay =20;
		}else if(progress ==5){
			currentDelay =10;
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	// Posts the given runnable to the UI thread every currentDelay ms while on is set
	private class SpinTask extends AsyncTask<Object,Integer,Integer>{
		@Override
		protected Integer doInBackground(Object... params) {
			Runnable r =(Runnable)params[0];
			// The loop checks on only between sleeps, so a cleared flag stops it after at most one
			// more currentDelay.
			while(on){
				if(on){
					runOnUiThread(r);
				}
				try {
					Thread.sleep(currentDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return 1;
		}
		
	}
	
	@Override
	protected void onStop() {
		on = false;
			super.onStop();
	}

	@Override
	protected void onRestart() {
		// The earlier task has already exited because onStop cleared on, so a new task is started
		// here with the delay reset to 150 ms.
		on = true;
		currentDelay = 150;
		Runnable r = this.createRunnable();
		spinTask = new SpinTask();
		spinTask.execute(r, null);
		
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		on = false;
		spinTask.cancel(true);
	}

	
	
}

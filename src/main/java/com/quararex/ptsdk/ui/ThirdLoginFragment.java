/*
 * Shows a grid of third-party login icons, one per company id from the
 * ptsdk_third_login_companyId_list array that LoginManager.CheckThirdApp accepts. onCreateView
 * fills _login_company_ids in array order. That vector is the state shared by the ImageAdapter,
 * which reads it for its count and icons, and by the item click handler, which turns a grid
 * position into the id passed to LoginManager.ThirdLogin. Icon sizes come from dip2px, which caps
 * the density factor. Closing does not dismiss the dialog directly but asks LoginManager to swap
 * in a new StaticLoginFragment.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.R;
import com.quararex.ptsdk.app.DialogFragment;

import java.util.Vector;

public class ThirdLoginFragment extends DialogFragment implements View.OnClickListener{
	private static final String TAG = "ThirdLoginFragment";
	/**
	 * Icon cell size in dp, converted to pixels by dip2px each time a cell is built.
	 */
	private static int IMAGE_WIDTH = 129;
	private static int IMAGE_HEIGTH = 57;
	private static final int Layout_Wdith=174;
	private static final int Margin=5;
	ImageView close_fragment;//关闭Fragment
	ImageView weixin_login_btn;
	ImageView qq_login_btn;
	ImageView weibo_login_btn;
	ImageView gameplus_login_btn;
	/**
	 * Ids of the login options shown, in grid order, so grid position i maps to element i for both
	 * the adapter and the click handler.
	 */
	Vector<Integer> _login_company_ids = new Vector<Integer>();
	private View.OnKeyListener listner = new ThirdLoginKeyListener(this);
	/**
	 * Converts dp to pixels with density clamped: above 2 uses 2, above 1.5 up to 2 uses 1.5,
	 * below 1 truncates dp unchanged, otherwise uses the real density. For example, 129 dp at
	 * density 3 gives (int)258.5 = 258, and at 1.25 gives (int)161.75 = 161. A null or finishing
	 * context returns dp truncated. Any exception, including the Activity cast failing on a
	 * non-Activity context, returns dpValue*scale+0.5 with scale still 1.0.
	 */
	public static int dip2px(Context context, float dpValue) {  
		float scale = 1.0f;
		try{
			if (context!=null && !((Activity)context).isFinishing()){
				scale = context.getResources().getDisplayMetrics().density;  
				if (scale > 2){
					return (int) (dpValue * 2 + 0.5f);  
				} else if (scale > 1.5 && scale<=2){
					return (int) (dpValue * 1.5 + 0.5f);  
				} else if (scale < 1){
					return (int)dpValue;
				} else {
					return (int) (dpValue * scale + 0.5f);
				}
			} else {
				return (int)dpValue;
			}
		} catch (Exception e){
			e.printStackTrace();
			return (int) (dpValue * scale + 0.5f);
		}
	}  
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(2, ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_third_login"), container, false);
		
		close_fragment =  (ImageView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));//关闭Fragment
		int[] layout_third_login_companyId_list = getResources().getIntArray(ResourceHelper.getId(getActivity(), "R.array.ptsdk_third_login_companyId_list"));
		// Screen size is read only for the debug log below.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width,height;
		width = display.getWidth();
		height = display.getHeight();
		
		Log.d(TAG, "onCreateView screenWidth="+width+",screenWidth="+height+"IMAGE_WIDTH="+dip2px(LoginManager.GetContext(),IMAGE_WIDTH)+"IMAGE_HEIGTH="+dip2px(LoginManager.GetContext(),IMAGE_HEIGTH)+", density="+LoginManager.GetContext().getResources().getDisplayMetrics().density);
		// Keeps array order and drops ids whose app check fails, so the grid is empty if none
		// pass.
		for (int i =0; i<layout_third_login_companyId_list.length; i++){
			if (LoginManager.CheckThirdApp(getActivity(), layout_third_login_companyId_list[i]))
				_login_company_ids.add(layout_third_login_companyId_list[i]);
		}
		GridView grid = (GridView)view.findViewById(ResourceHelper.getId(getActivity(), "R.id.third_login_gridview"));
	    // The adapter builds its icon views with the LoginManager context rather than this
	    // fragment's activity.
	    grid.setAdapter(new ImageAdapter(LoginManager.GetContext()));
	    // A transparent selector removes the default highlight drawn behind a pressed icon.
	    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {  

	    	             @Override  
	    	             public void onItemClick(AdapterView<?> parent, View v, int position, long id) {  
	    	            	 // Position indexes the filtered vector, so the clicked cell's company
	    	            	 // id is what goes to ThirdLogin.
	    	            	 LoginManager.ThirdLogin(_login_company_ids.get(position));
	    	             }
	    	 }); 
	    	     
	    close_fragment.setOnClickListener(this);
		return view;
	}
	
	private View GetPaddingView(int weight){
		View paddingView = new View(LoginManager.GetContext());
		LinearLayout.LayoutParams imageviewLayoutParams = new LinearLayout.LayoutParams(dip2px(LoginManager.GetContext(),IMAGE_WIDTH), dip2px(LoginManager.GetContext(),IMAGE_HEIGTH));
		imageviewLayoutParams.width = 0;
		imageviewLayoutParams.height = 1;
		imageviewLayoutParams.weight = weight;
		paddingView.setLayoutParams(imageviewLayoutParams);
		return paddingView;
	}
	
	private void closeFragment(){
		// Closing replaces this dialog with a fresh static login dialog through LoginManager,
		// returning the user to account login.
		LoginManager.replaceFragment(new StaticLoginFragment());
	}
	
	//onClick
    @Override
    public void onClick(View v) {
    	// Maps each icon view to its company id, 300 to 303, matching the ids for which the
    	// adapter's getView assigns those fields.
    	if(v.equals(close_fragment)){
    		closeFragment();
    	} else if (v.equals(weixin_login_btn)){
    		LoginManager.ThirdLogin(300);
    	} else if(v.equals(qq_login_btn)){
    		LoginManager.ThirdLogin(301);
    	} else if (v.equals(weibo_login_btn)){
    		LoginManager.ThirdLogin(302);
    	} else if(v.equals(gameplus_login_btn)){
    		LoginManager.ThirdLogin(303);
    	}
    }
    
    
    private class ImageAdapter extends BaseAdapter {  
    	private Context mContext;  
         public ImageAdapter(Context c) {  
             mContext = c;  
         }  
         @Override  
         public int getCount() {  
             // One cell per entry in the filtered id list.
             return _login_company_ids.size();  
         }  
         @Override  
         public Object getItem(int position) {  
        	 // Returns the view last built by getView for that id, or null before getView has run
        	 // for it or for an id outside 300 to 303.
        	 if (_login_company_ids.get(position)==300){
        		 return weixin_login_btn;
        	 } else if (_login_company_ids.get(position)==301) {
        		 return qq_login_btn;
        	 } else if (_login_company_ids.get(position)==302){
        		 return weibo_login_btn;
        	 } else if (_login_company_ids.get(position)==303){
        		 return gameplus_login_btn;
        	 } else {
        		return null;
        	 }
         }  
         @Override  
         public long getItemId(int position) {  
             return 0;  
         }  
         
         @Override  
         public View getView(int position, View convertView, ViewGroup parent) {  
             // A new ImageView is made on every call and convertView is ignored; the matching icon
             // field is overwritten with this newest view.
             ImageView imageview = new ImageView(mContext);
             AbsListView.LayoutParams imageviewLayoutParams = new AbsListView.LayoutParams(dip2px(LoginManager.GetContext(),IMAGE_WIDTH), dip2px(LoginManager.GetContext(),IMAGE_HEIGTH));
             imageview.setBackgroundColor(Color.TRANSPARENT);
             imageview.setLayoutParams(imageviewLayoutParams);
        	// An id outside 300 to 303 falls through every branch and yields a transparent cell
        	// with no image.
        	if (_login_company_ids.get(position)==300){
        		 L.d(TAG, "WEIXIN_LOGIN");
        		 imageview.setImageResource(R.drawable.ptsdk_weixin);
                 weixin_login_btn=imageview;
        	 } else if (_login_company_ids.get(position)==301) {
        		 L.d(TAG, "QQ_LOGIN");
        		 imageview.setImageResource(R.drawable.ptsdk_qq);
                 qq_login_btn=imageview;
        	 } else if (_login_company_ids.get(position)==302){
        		 L.d(TAG, "WEIBO_LOGIN");
        		 imageview.setImageResource(R.drawable.ptsdk_weibo);
                 weibo_login_btn=imageview;
        	 } else if (_login_company_ids.get(position)==303){
        		 L.d(TAG, "GAMEPLUS_LOGIN");
        		 imageview.setImageResource(R.drawable.ptsdk_gameplus);
        		 gameplus_login_btn=imageview;
        	 }
        	return imageview;  
          }
     }  
}

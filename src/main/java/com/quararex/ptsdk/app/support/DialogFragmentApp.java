/*
 * Adapts the framework DialogFragment to a separate com.quararex.ptsdk.app.DialogFragment
 * delegate. After the base class has run, onCreate, onCreateView and onResume each pass their
 * arguments to the delegate set through SetDialogFrame. The delegate has to be set before the
 * framework calls onCreate. While it is null, each callback only logs an error, and onCreateView
 * returns a null view.
 */
package com.quararex.ptsdk.app.support;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararex.mcommon.util.L;

public class DialogFragmentApp extends DialogFragment {
    
    private final String TAG = "DialogFragmentApp";
    
    /**
     * Receives the forwarded lifecycle calls; it stays null until SetDialogFrame is called.
     */
    private com.quararex.ptsdk.app.DialogFragment _df = null;
    
    /**
     * The framework uses this public no-argument constructor when it re-creates the fragment, and
     * such an instance has no delegate until SetDialogFrame is called again.
     */
    public DialogFragmentApp()
    {
        
    }
    
    public void SetDialogFrame(com.quararex.ptsdk.app.DialogFragment df)
    {
        this._df = df;
    }
    
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        L.d(TAG,"onCreate");
        
        if(_df != null)
        {
            _df.onCreate(savedInstanceState);            
        }
        else
        {
            L.e(TAG,"onCreate df is null");
        }
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The base result is discarded; only the delegate's view is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        
        L.d(TAG,"onCreateView");
        View view = null;
        if(_df != null)
        {
            view = _df.onCreateView(inflater, container, savedInstanceState);
        }
        else
        {
            L.e(TAG,"onCreateView df is null");
        }

        return view;
    }
    
    public void onResume()
    {
        super.onResume();
        
        L.d(TAG,"onResume");
        
        if(_df != null)
        {
            _df.onResume();
        }
        else
        {
            L.e(TAG,"onResume df is null");
        }
    }
    
    public int show(FragmentTransaction transaction, String tag)
    {
        L.d(TAG,"show");
        
        // Passes through the commit identifier that the base show returns for the transaction.
        return super.show(transaction, tag);
    }
}

/*
 * Search bar that switches between a collapsed prompt and an expanded panel holding an input field
 * with search, cancel and clear buttons. It reports state changes and queries to a list of
 * SearchListener callbacks. initViews inflates the layout, wires the buttons to onClick, and gives
 * the field watcher, editor-action and focus listeners that call back into expand and
 * performSearch. expand and collapse swap the visibility of the two views and update collapsed
 * before notifying listeners. performSearch trims the input and forwards only queries that meet
 * the minimum length.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索条控件
 */
public class SearchBarView extends FrameLayout implements View.OnClickListener {

    static final String TAG = SearchBarView.class.getName();
    /**
     * Trimmed queries shorter than this show a toast instead of reaching onSearch: "a" is
     * rejected, while " ab " becomes "ab" and is searched.
     */
    public static final int MIN_QUERY_LENGTH = 2;
    
    /**搜索按钮*/
    private ImageView searchButton;
    /**取消按钮*/
    private TextView cancelButton;
    /**清空当前输入框的内容*/
    ImageView clearButton;
    /**搜索输入框*/
    EditText searchEdit;
    /**搜索输入框的父控件*/
    private View searchPanel;
    /**收起状态的提示控件*/
    private View gotoSearchAction;
    
    
    /**搜索条当前的状态 true表示收起 false表示展开 */
    private boolean collapsed;
    /**搜索条输入框的提示*/
    private String hint;
    
    
    
    
    /**是否自动搜索*/
    boolean autoSearch;
    /**搜索的文本*/
    private String query;
    /**搜索条控件的监听接口*/
    private List<SearchListener> listeners = new ArrayList<SearchListener>();
    
    /**
     * Callbacks run in list order, once per registered entry, so a listener added twice is called
     * twice.
     */
    public interface SearchListener {
        void onExpand();
        void onCollapse();
        /**开始搜索时的回调*/
        void onSearchStart();
        /**执行搜索*/
        void onSearch(String key);
    }
    
    
    /**
     * 设置搜索条的参数
     */
    private int arg;
    public void setArg(int arg) {
        this.arg = arg;
    }
    public int getArg() {
        return arg;
    }
    
    public SearchBarView(Context context, int arg) {
        super(context);
        this.arg = arg;
        this.initViews();
    }
    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }
    public SearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    public boolean getCollapsed() {
        return collapsed;
    }

    public void setHint(String hint) {
        this.hint = hint;
        searchEdit.setHint(hint);
    }

    /**
     * text must be non-null, since its length is read to put the cursor at the end; the bar is
     * then expanded and listeners receive onExpand.
     */
    public void setSearchText(String text) {
        query = text;
        searchEdit.setText(query);
        searchEdit.setSelection(query.length());
        expand();
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    /**
     * Only swaps the views and notifies listeners; unlike the cancel button, it neither clears the
     * field nor hides the keyboard.
     */
    public void collapse() {
        gotoSearchAction.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.INVISIBLE);
        collapsed = true;
        if (listeners != null) {
            for (SearchListener listener : listeners) {
                listener.onCollapse();
            }
        }
    }
    
    /**
     * 初始化按钮事件
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped, and
        // addView gives it FrameLayout's default params.
        View contentView = inflater.inflate(R.layout.global_search_bar_layout3, null);
        addView(contentView);
        
        // These lookups search this view's children, so they must come after addView.
        searchPanel = findViewById(R.id.search_panel_rl);
        gotoSearchAction =  findViewById(R.id.goto_search_action_ll);
        gotoSearchAction.setOnClickListener(this);
        // Starts collapsed: the prompt is shown and the search panel is hidden but still takes up
        // its space (INVISIBLE).
        searchPanel.setVisibility(View.INVISIBLE);
        gotoSearchAction.setVisibility(View.VISIBLE);
        collapsed = true;
        
        searchButton = (ImageView) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.search_tv);
        cancelButton.setText(getContext().getResources().getString(R.string.cancel));
        cancelButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.empty_btn);
        clearButton.setOnClickListener(this);
        
        searchEdit = (EditText) findViewById(R.id.search_text);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 当输入框内容改变时判断按钮显示
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Takes any initial text from the field, so query is non-null after construction.
        query = searchEdit.getText().toString().trim();
        // 设置键盘搜索事件
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
    }
    
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.search_btn://搜索按钮事件
            KeyboardUtils.hideKeyboard(getContext(), searchEdit);
            performSearch();
            break;
        case R.id.search_tv://点击取消
            // Clearing the text first means the next expand starts with an empty field.
            searchEdit.setText("");
            KeyboardUtils.hideKeyboard(getContext(), searchEdit);
            collapse();
            break;
        case R.id.goto_search_action_ll:
            expand();
            break;
        //清除当前搜索条的查询字符
        case R.id.empty_btn:
            searchEdit.setText("");
            expand();
            break;
        }
    }
    
    /**
     * 搜索展开
     */
    public void expand() {
        gotoSearchAction.setVisibility(View.INVISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        collapsed = false;
        // If the field was not focused, requestFocus fires SearchFocusListener, which calls expand
        // again, so listeners can receive onExpand twice.
        searchEdit.requestFocus(); 
        KeyboardUtils.showKeyboard(getContext(), searchEdit);
        if (listeners != null) {
            for (SearchListener listener : listeners) {
                listener.onExpand();
            }
        }
    }


    /**
     * 搜索查询
     */
    final void performSearch() {
        if (listeners == null) {
            return;
        }
        // onSearchStart fires on every attempt, including attempts rejected below as too short.
        for (SearchListener listener : listeners) {
            listener.onSearchStart();
        }
        query = searchEdit.getText().toString().trim();
        // 判断搜索的关键词长度是否小于最短限制
        if (query.length() < MIN_QUERY_LENGTH) {
            ToastUtils.show(getContext(), R.string.search_short_limit_label);

        } else {
            for (SearchListener listener : listeners) {
                listener.onSearch(query);
            }
        }
    }

    public void removeSearchListener(SearchListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void addSearchListener(SearchListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces all current listeners with this single one.
     */
    public void setSearchListener(SearchListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * The list argument must be non-null; its entries are copied into the bar's own list, so later
     * changes to that list are not seen.
     */
    public void setSearchListeners(List<SearchListener> _listeners) {
        listeners.clear();
        listeners.addAll(_listeners);
    }

    public void setSearchListeners(SearchListener[] _listeners) {
        listeners.clear();
        for (SearchListener listener : _listeners) {
            listeners.add(listener);
        }
    }
}

package com.nornetia.fo.main;

/**
 * The name some screens extend for the custom action bar screen base: BaseActionBarActivity.
 */
public class BaseTitleActivity extends BaseActionBarActivity {
}

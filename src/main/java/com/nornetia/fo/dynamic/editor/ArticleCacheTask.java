/*
 * Runs one local-database operation per task off the main thread. The operation code given at
 * construction picks a footprint or cache read or write in runOperation. Its ResultObject carries
 * that code with the data and reaches the ResultListener on the main thread. Each operation first
 * opens, through ensureDatabase, the per-user FinalDb for the user id stored in CacheStore; those
 * handles live in a static map shared by all tasks. Reads return the first matching row or null,
 * and writes return whether saveOrUpdate finished without throwing.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;
import android.os.AsyncTask;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.table.TableInfo;

import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.nornetia.fo.dynamic.model.db.DBArticleFirstPageCache;
import com.nornetia.fo.dynamic.model.db.DBArticleFootpoint;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子缓存系列操作的异步任务。数据库操作不宜在主线程执行
 */
public class ArticleCacheTask extends AsyncTask<Object, Object, ResultObject> {
	private static final String TAG = ArticleCacheTask.class.getName();
	/**
	 * Keyed by the user id as text and never cleared, so each user gets a separate database file
	 * whose handle stays cached after a switch.
	 */
	private static HashMap<String, FinalDb> databases = new HashMap<String, FinalDb>();
	private Context context;
	/**
	 * -1 matches no case in runOperation, so a task built with the Context-only constructor
	 * delivers a ResultObject with null data.
	 */
	private int operation = -1;
	private FinalDb database;
	private ResultListener callback;

	public int argument;

	public static final int OP_GET_FOOTPOINT = 4;
	public static final int OP_SAVE_FOOTPOINT = 5;

	public static final int OP_GET_CACHE = 6;
	public static final int OP_SAVE_CACHE = 7;
	public static final int OP_UPDATE_CACHE = 8;
	public static final int OP_CACHE_LOOKUP = 9;
	private static final int OP_DEFAULT = 10;

	@Override
	protected ResultObject doInBackground(Object... params) {
		// Runs on a background thread; every database call made by a task happens inside this
		// step.
		return this.runOperation(params);
	}

	@Override
	protected void onPostExecute(ResultObject result) {
		this.deliverResult(result);
	}

	public ArticleCacheTask(Context context) {
		this.context = context;
	}

	public ArticleCacheTask(Context context, int operation, int argument, ResultListener callback) {
		this.context = context;
		this.callback = callback;
		this.operation = operation;
		this.argument = argument;
	}

	/**
	 * Leaves argument at its default of 0.
	 */
	public ArticleCacheTask(Context context, int operation, ResultListener callback) {
		this.context = context;
		this.callback = callback;
		this.operation = operation;
	}

	/**
	 * Returns the cached handle for userid, or creates the file db_dnstation_<userid>.db,
	 * registers the key columns and caches it. For example, userid 42 opens db_dnstation_42.db on
	 * the first call, and later calls for 42 reuse that handle.
	 */
	public static FinalDb openDatabase(Context context, int userid) {
		FinalDb dbUtils = databases.get(String.valueOf(userid));
		if (dbUtils == null) {
			dbUtils = FinalDb.create(context, "", String.format("db_dnstation_%s.db", String.valueOf(userid)), false, 1, null);
			ToastUtils.log(TAG, "Db file name:" + String.format("db_dnstation_%s.db", String.valueOf(userid)));
			TableInfo.reset();

			// Registers the columns each table is keyed on: first-page caches by section, category
			// and sort, footprints by articleId, and article caches by key.
			dbUtils.setUniqueKey(DBArticleFirstPageCache.class,
					new String[] { "section", "category", "sort" });
			dbUtils.setUniqueKey(DBArticleFootpoint.class, new String[] { "articleId" });
			dbUtils.setUniqueKey(DBArticleCache.class, new String[] { "key" });

			databases.put(String.valueOf(userid), dbUtils);
		}

		return dbUtils;
	}

	/**
	 * Fills the database field for the stored user. It returns false when there is no Context or
	 * the id is negative, in which case a load returns null and a save returns false.
	 */
	private boolean ensureDatabase() {
		boolean opened = false;
		if (this.context != null) {
			int current = CacheStore.getInstance(this.context).getInt(LoginUtils.KEY_USER_ID);
			if (current >= 0) {
				this.database = ArticleCacheTask.openDatabase(this.context, current);
				if (this.database != null) {
					opened = true;
				}
			}
		}
		return opened;
	}

	protected ResultObject runOperation(Object... params) {
		// The result always carries the operation code, so a single listener can tell operations
		// apart; an unknown code leaves the data null.
		ResultObject result = new ResultObject(this.operation, null);

		switch (this.operation) {
		case OP_GET_FOOTPOINT:
			// Every operation takes exactly one parameter; any other count throws
			// InvalidParameterException, and a parameter of the wrong type fails its cast.
			if (params.length == 1) {

				result.setData(this.loadFootpoint((Integer) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		case OP_SAVE_FOOTPOINT:
			if (params.length == 1) {

				result.setData(this.saveFootpoint((DBArticleFootpoint) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		case OP_GET_CACHE:
			if (params.length == 1) {

				result.setData(this.loadCache((String) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		case OP_SAVE_CACHE:
			if (params.length == 1) {

				result.setData(this.saveCache((DBArticleCache) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		case OP_UPDATE_CACHE:
			// OP_UPDATE_CACHE runs the same saveCache as OP_SAVE_CACHE, and OP_CACHE_LOOKUP the
			// same loadCache as OP_GET_CACHE; only the code in the result differs.
			if (params.length == 1) {

				result.setData(this.saveCache((DBArticleCache) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		case OP_CACHE_LOOKUP:
			if (params.length == 1) {

				result.setData(this.loadCache((String) params[0]));

			} else {
				throw new InvalidParameterException("Invalid params length, need 1 parametes");
			}
			break;
		}

		return result;
	}

	protected void deliverResult(ResultObject result) {
		super.onPostExecute(result);
		if (this.callback != null) {
			this.callback.onResult(result);
		}
	}

	/**
	 * Inlines the int into the where clause and returns the first matching footprint, logging the
	 * elapsed time only when nothing matches.
	 */
	public DBArticleFootpoint loadFootpoint(int articleid) {
		DBArticleFootpoint item = null;
		if (ensureDatabase()) {

			ToastUtils.log(TAG, "getArticleFootpoint-----start");
			long DBstarttime = Calendar.getInstance().getTimeInMillis();

			String sql = " ArticleId=" + articleid;
			List<DBArticleFootpoint> list = database.findAllByWhere(DBArticleFootpoint.class, sql);
			if (list != null && list.size() > 0) {
				item = list.get(0);
			} else {
				long DBendtime = Calendar.getInstance().getTimeInMillis();
				ToastUtils.log(TAG, "getArticleFootpoint-----end ms:" + (DBendtime - DBstarttime));
			}
		}

		return item;
	}

	public boolean saveFootpoint(DBArticleFootpoint footpoint) {
		boolean feedback = false;
		if (ensureDatabase()) {

			ToastUtils.log(TAG, "saveArticleFootpoint-----start");
			long DBstarttime = Calendar.getInstance().getTimeInMillis();
			if (footpoint != null) {
				try {
					// Any exception is printed and becomes a false result instead of reaching the
					// caller.
					database.saveOrUpdate(footpoint, (String) null);
					feedback = true;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			long DBendtime = Calendar.getInstance().getTimeInMillis();
			ToastUtils.log(TAG, "saveArticleFootpoint-----end ms:" + (DBendtime - DBstarttime));

		}

		return feedback;
	}

	public DBArticleCache loadCache(String key) {
		DBArticleCache item = null;
		if (ensureDatabase()) {
			ToastUtils.log(TAG, "getArticleCache-----start");

			long DBstarttime = Calendar.getInstance().getTimeInMillis();
			// escape single quotes so the key stays a string literal
			String sql = " key='" + (key == null ? null : key.replace("'", "''")) + "'";
			List<DBArticleCache> list = database.findAllByWhere(DBArticleCache.class, sql);
			if (list != null && list.size() > 0) {
				item = list.get(0);
			} else {
				long DBendtime = Calendar.getInstance().getTimeInMillis();
				ToastUtils.log(TAG, "getArticleCache-----end ms:" + (DBendtime - DBstarttime));
			}
		}

		return item;
	}

	public boolean saveCache(DBArticleCache articlecache) {
		boolean feedback = false;
		if (ensureDatabase()) {

			ToastUtils.log(TAG, "saveArticleCache-----start");
			long DBstarttime = Calendar.getInstance().getTimeInMillis();
			if (articlecache != null) {
				try {
					// Same pattern as saveFootpoint: an exception is printed and turns into false,
					// and a null argument also returns false.
					database.saveOrUpdate(articlecache, (String) null);
					feedback = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			long DBendtime = Calendar.getInstance().getTimeInMillis();
			ToastUtils.log(TAG, "saveArticleCache-----end ms:" + (DBendtime - DBstarttime));
		}

		return feedback;
	}

	/**
	 * Receives each finished task's ResultObject on the main thread. For reads, the data is the
	 * loaded row or null; for writes, it is the boolean outcome.
	 */
	public interface ResultListener {
		public void onResult(ResultObject r);
	}
}

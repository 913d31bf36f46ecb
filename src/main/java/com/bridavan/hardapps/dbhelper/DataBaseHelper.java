/*
 * Keeps one process-wide ORMLite helper over the SQLite database "bridavan", whose onCreate builds
 * the CustomTagBean table. Callers obtain it through getInstance, then add, update, look up,
 * delete or list tags. Each tag method first fetches the cached Dao from getCustomTagDao. Each
 * catches SQLException, prints it, and returns 0 or null in its place. getAllObjectOrderBy instead
 * lets SQLException reach its caller.
 */
package com.bridavan.hardapps.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridavan.hardapps.bean.CustomTagBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * A single shared helper over the "bridavan" SQLite file, holding the CustomTagBean table.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * getInstance builds this helper from the first Context it receives; later calls ignore their
     * Context and return the same object.
     */
    private static DataBaseHelper sInstance;
    private static String DB_NAME = "bridavan";

    public static DataBaseHelper getInstance(Context mContext) {
        if (sInstance == null)
            sInstance = new DataBaseHelper(mContext);
        return sInstance;
    }

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * This static field is initialised when the class loads, before any constructor runs, so the
     * constructor already sees 1 even though it is declared below it.
     */
    private static int DB_VERSION = 1;

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created, so this table is built once per
            // install.
            TableUtils.createTable(connectionSource, CustomTagBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so raising DB_VERSION would open the existing schema without changing it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }


    private Dao<CustomTagBean, Integer> customTagsDao;

    /**
     * The Dao is created on first use and reused by every tag method after that.
     */
    private Dao<CustomTagBean, Integer> getCustomTagDao() throws SQLException {

        if (customTagsDao == null)
            customTagsDao = getDao(CustomTagBean.class);
        return customTagsDao;
    }

    //Add tags to local db
    public int addCustomTags(CustomTagBean bean) {
        int result = 0;
        try {
            customTagsDao = getCustomTagDao();
            // create returns the number of rows inserted, 1 on success, and ORMLite writes the
            // generated key into bean.autoID; result stays 0 if an SQLException is thrown.
            result = customTagsDao.create(bean);


        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }


    //fetch all objects of the given class from the db, ordered by the given column
    public <T> List<T> getAllObjectOrderBy(Class<T> object, String type, boolean ascending) throws SQLException {
        // type is a column name used in ORDER BY, and ascending picks its direction; the table is
        // found from the class passed in.
        Dao<T, Integer> dao = getDao(object);
        QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.orderBy(type, ascending).query();
        return dao.query(queryBuilder.prepare());
    }

    //Update Tags
    public int updateTags(CustomTagBean bean) {
        int status = 0;
        try {
            customTagsDao = getCustomTagDao();
            // update matches the row by its id field autoID and returns the rows changed: 1 when
            // it exists, 0 when no row has that autoID or on error.
            status = customTagsDao.update(bean);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    //fetch a tag from the db by id
    public CustomTagBean getTagsById(String tagId) {
        CustomTagBean tagBean = null;
        try {

            customTagsDao = getCustomTagDao();

            QueryBuilder<CustomTagBean, Integer> queryBuilder = customTagsDao.queryBuilder();
            Where<CustomTagBean, Integer> where = queryBuilder.where();
            where.eq("autoID", new SelectArg(tagId));
            PreparedQuery<CustomTagBean> preparedQuery = queryBuilder.prepare();
            // queryForFirst returns null when no row matches, the same value the method returns
            // after an error.
            tagBean = customTagsDao.queryForFirst(preparedQuery);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tagBean;
    }

    //Delete Tags
    public int deleteTags(int tagId) {
        int status = 0;
        try {
            DeleteBuilder<CustomTagBean, Integer> deleteBuilder;
            customTagsDao = getCustomTagDao();

            deleteBuilder = customTagsDao.deleteBuilder();
            Where<CustomTagBean, Integer> where = deleteBuilder.where();
            where.eq("autoID", tagId);


            // Returns how many rows were removed, at most 1 since autoID is unique; 0 means no
            // match or a failed delete.
            status = deleteBuilder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    //fetch all tags from the db
    public List<CustomTagBean> getAllTags() {

        List<CustomTagBean> ls = null;
        try {

            customTagsDao = getCustomTagDao();
            // An empty table yields an empty list; null comes back only when the query throws.
            ls = customTagsDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ls;
    }
}

// Stand-in for org.litepal.crud.DataSupport (LitePal ORM): a model class extends it; save() stores
// the model's non-static String and int fields as a new row of the SQLite table named after the
// class (with an auto id), and findAll(Class) reads the rows back in insert order.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static final String DATABASE = "litepal.db";

    /**
     * Inserts this model as a new row.
     */
    public synchronized boolean save() {
        // Errors here throw; LitePal's save() catches them and returns false.
        SQLiteDatabase db = openDatabase();
        try {
            createTable(db, getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(this));
                } else {
                    values.put(field.getName(), field.getInt(this));
                }
            }
            // Always inserts; LitePal's save() updates the row of a model already saved.
            return db.insert(getClass().getSimpleName(), null, values) > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    /**
     * Every stored row of modelClass, in insert order; an empty list when there is none.
     */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            createTable(db, modelClass);
            List<Field> fields = columns(modelClass);
            cursor = db.query(modelClass.getSimpleName(), null, null, null, null, null, "id ASC");
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == String.class) {
                        field.set(model, cursor.getString(index));
                    } else {
                        field.setInt(model, cursor.getInt(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return result;
    }

    private static SQLiteDatabase openDatabase() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        return context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
    }

    /**
     * The stored fields of modelClass and its superclasses below DataSupport: non-static,
     * non-transient String and int fields other than one named id.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                // Only String and int are stored; LitePal also stores other primitives, their
                // boxes and Date.
                if (field.getType() == String.class || field.getType() == int.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Creates the table of modelClass when missing. Table and column names are the class's and
     * fields' Java names, quoted; no value goes into this statement.
     */
    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(modelClass.getSimpleName())
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" ")
                    .append(field.getType() == String.class ? "TEXT" : "INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }
}

/*
 * Maps ZWFootDaoEntity objects to rows of ZWFOOT_DAO_ENTITY for greenDAO, keyed by a Long in the
 * "_id" column. bindValues writes an entity into statement positions 1 to 10, and both readEntity
 * methods read the same ten columns back from a cursor starting at offset. Both sides depend on
 * one fixed column order. After an insert, the new row id is written back into the entity. hasKey
 * and getKey use that id.
 */
package com.tallera.band.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tallera.entry.ZWFootDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class ZWFootDaoEntityDao extends AbstractDao<ZWFootDaoEntity, Long>
{
	public static final String TABLENAME = "ZWFOOT_DAO_ENTITY";
	/**
	 * Ordinals 0 to 9 give the column order that the bind and read methods use by position. Only
	 * Id is marked as primary key.
	 */
	public static class Properties
	{
	    public final static Property Id = new Property(0,Long.class,"id",true,"_id");
		public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
		public final static Property FootKm=new Property(2,float.class,"footKm",false,"FOOT_KM");
		public final static Property FootHot=new Property(3,int.class,"footHot",false,"FOOT_HOT");
		public final static Property FootFinish=new Property(4,int.class,"footFinish",false,"FOOT_FINISH");
		public final static Property FootTarget=new Property(5,int.class,"footTarget",false,"FOOT_TARGET");
		public final static Property Time=new Property(6,long.class,"date",false,"DATE");
		public final static Property HeartRate=new Property(7,int.class,"heartRate",false,"HEART_RATE");
		public final static Property HeartRateMax=new Property(8,int.class,"heartRateMax",false,"HEART_RATE_MAX");
		public final static Property HeartRateMin=new Property(9,int.class,"heartRateMin",false,"HEART_RATE_MIN");
	}
	protected ZWFootDaoEntityDao() {
		super(null);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt,
			ZWFootDaoEntity entity) {
		// Clearing first matters because id and account are bound only when non-null. Without it,
		// values from the previous entity would stay in those slots; with it, they bind as SQL
		// NULL.
		stmt.clearBindings();
		Long id = entity.getId();
		if(id!=null){
			stmt.bindLong(1, id);
		}

		String blackName = entity.getAccount();
		if (blackName != null) {
			stmt.bindString(2, blackName);
		}
		// Bind position n matches cursor offset n-1 when reading. For example, step is bound at 4
		// and read back from offset+3 into setStep.
		stmt.bindDouble(3, entity.getDistance());
		stmt.bindLong(4, entity.getStep());
		stmt.bindLong(5, entity.getCalories());
		stmt.bindLong(6, entity.getHeartRate());
		stmt.bindLong(7, entity.getTime());
		stmt.bindLong(8, entity.getHour());
		stmt.bindLong(9, entity.getMinute());
		stmt.bindLong(10, entity.getSecond());
	}

	/**
	 * Same mapping for greenDAO's DatabaseStatement wrapper; any column change must be made in
	 * both overloads.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt,
			ZWFootDaoEntity entity) {
		stmt.clearBindings();
		Long id = entity.getId();
		if(id!=null){
			stmt.bindLong(1, id);
		}

		String blackName = entity.getAccount();
		if (blackName != null) {
			stmt.bindString(2, blackName);
		}
		stmt.bindDouble(3, entity.getDistance());
		stmt.bindLong(4, entity.getStep());
		stmt.bindLong(5, entity.getCalories());
		stmt.bindLong(6, entity.getHeartRate());
		stmt.bindLong(7, entity.getTime());
		stmt.bindLong(8, entity.getHour());
		stmt.bindLong(9, entity.getMinute());
		stmt.bindLong(10, entity.getSecond());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is null when the _id column is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public ZWFootDaoEntity readEntity(Cursor cursor, int offset) {
		// The offset lets rows be read from cursors whose entity columns do not start at 0.
		// Constructor arguments follow the same positional order as bindValues.
		ZWFootDaoEntity footEntity = new ZWFootDaoEntity(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),//mac
				cursor.getFloat(offset+2),//distance
				cursor.getInt(offset+3),
				cursor.getInt(offset+4),
				cursor.getInt(offset+5),
				cursor.getLong(offset+6),//time
				cursor.getInt(offset + 7),
				cursor.getInt(offset+8),
				cursor.getInt(offset+9));
		return footEntity;
	}

	@Override
	public void readEntity(Cursor cursor, ZWFootDaoEntity entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setDistance(cursor.getFloat(offset+2));
		entity.setStep(cursor.getInt(offset+3));
		entity.setCalories(cursor.getInt(offset+4));
		entity.setHeartRate(cursor.getInt(offset+5));
		entity.setTime(cursor.getLong(offset+6));
		entity.setHour(cursor.getInt(offset+7));
		entity.setMinute(cursor.getInt(offset+8));
		entity.setSecond(cursor.getInt(offset+9));

	}

	@Override
	protected final Long updateKeyAfterInsert(ZWFootDaoEntity entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(ZWFootDaoEntity entity) {
		// getKey returns null for a null entity, while hasKey(null) throws NullPointerException.
		return entity!=null?entity.getId():null;
	}

	@Override
	public boolean hasKey(ZWFootDaoEntity entity) {
		return entity.getId()!=null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}

/*
 * Maps ZWTenEntity objects to rows of ZWTEN_ENTITY for greenDAO without any primary key, so the
 * key type is Void. bindValues writes six values by position, and both readEntity methods read the
 * same six columns back from offset. The key methods all report no key, so rows cannot be looked
 * up or matched by key through this DAO.
 */
package com.tallera.band.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tallera.entry.ZWTenEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class ZWTenEntityDao extends AbstractDao<ZWTenEntity, Void> {

	public static final String TABLENAME = "ZWTEN_ENTITY";
	public static class Properties
	{
		/**
		 * Id is stored as an ordinary ID column here, not as a primary key.
		 */
		public final static Property Id =new Property(0,Long.class,"id",false,"ID");
		public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
		public final static Property FootFinish=new Property(2,int.class,"footFinish",false,"FOOT_FINISH");
		public final static Property FootTarget=new Property(3,int.class,"footTarget",false,"FOOT_TARGET");
		public final static Property HeartRate=new Property(4,int.class,"heartRate",false,"HEART_RATE");
		public final static Property Time=new Property(5,long.class,"date",false,"DATE");
	}
	protected ZWTenEntityDao() {
		super(null);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt,
									   ZWTenEntity entity) {
		// Clearing first keeps id and mac from a previous entity out of the statement when the
		// current ones are null; those slots then bind as SQL NULL.
		stmt.clearBindings();
		Long id = entity.getId();
		if(id!=null){
			stmt.bindLong(1, id);
		}

		String blackName = entity.getMac();
		if (blackName != null) {
			stmt.bindString(2, blackName);
		}
		// Positions 3 to 6 match cursor offsets 2 to 5 in readEntity; for example, heartRate is
		// bound at 5 and read from offset+4.
		stmt.bindLong(3, entity.getFootFinish());
		stmt.bindLong(4, entity.getFootTarget());
		stmt.bindLong(5, entity.getHeartRate());
		stmt.bindLong(6, entity.getDate());
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt,
									   ZWTenEntity entity) {
		stmt.clearBindings();
		Long id = entity.getId();
		if(id!=null){
			stmt.bindLong(1, id);
		}

		String blackName = entity.getMac();
		if (blackName != null) {
			stmt.bindString(2, blackName);
		}
		stmt.bindLong(3, entity.getFootFinish());
		stmt.bindLong(4, entity.getFootTarget());
		stmt.bindLong(5, entity.getHeartRate());
		stmt.bindLong(6, entity.getDate());
	}

	@Override
	public Void readKey(Cursor cursor, int offset) {
		return null;
	}

	@Override
	public ZWTenEntity readEntity(Cursor cursor, int offset) {
		ZWTenEntity footEntity = new ZWTenEntity(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),//mac
				cursor.getInt(offset + 2),
				cursor.getInt(offset + 3),
				cursor.getInt(offset + 4),
				cursor.getLong(offset + 5));//time
		return footEntity;
	}

	@Override
	public void readEntity(Cursor cursor, ZWTenEntity entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setFootFinish(cursor.getInt(offset+2));
		entity.setFootTarget(cursor.getInt(offset+3));
		entity.setHeartRate(cursor.getInt(offset + 4));
		entity.setDate(cursor.getLong(offset+5));
	}

	@Override
	protected final Void updateKeyAfterInsert(ZWTenEntity entity, long rowId) {
		return null;
	}

	@Override
	public Void getKey(ZWTenEntity entity) {
		return null;
	}

	@Override
	public boolean hasKey(ZWTenEntity entity) {
		return false;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}

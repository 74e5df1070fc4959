package net.tsz.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.DbModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the chat and article caches rest on: per-user files, unique-key upserts, where / order / limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalDbTest {

    @Table(name = "tb_room")
    public static class Room {
        @Id(column = "_id")
        public long uid;
        public String RoomId;
        public String LastChatDate;
        public int Count;
        @Transient
        public String note;
    }

    private static Room room(String id, String date, int count) {
        Room r = new Room();
        r.RoomId = id;
        r.LastChatDate = date;
        r.Count = count;
        r.note = "not stored";
        return r;
    }

    private static FinalDb open(String name) {
        FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "", name, false, 1, null);
        db.setUniqueKey(Room.class, new String[] { "RoomId" });
        return db;
    }

    @Test
    public void saveOrUpdateReplacesTheRowWithTheSameUniqueKey() {
        FinalDb db = open("db_dnstation_1.db");
        db.saveOrUpdate(room("a", "2016-01-01", 1), null);
        db.saveOrUpdate(room("a", "2016-01-02", 5), null);
        db.saveOrUpdate(room("b", "2016-01-03", 0), null);

        List<Room> rooms = db.findAllByWhere(Room.class, " RoomId = 'a' ");
        assertEquals(1, rooms.size());
        assertEquals(5, rooms.get(0).Count);
        assertEquals("2016-01-02", rooms.get(0).LastChatDate);
        assertNull(rooms.get(0).note);
        assertEquals(2, db.findAll(Room.class).size());
        assertTrue(db.hasRecord(Room.class, null));
        assertFalse(open("db_dnstation_2.db").hasRecord(Room.class, null));
    }

    @Test
    public void findsByWhereWithOrderAndLimitAndUpdatesById() {
        FinalDb db = open("db_dnstation_3.db");
        for (int i = 1; i <= 5; i++) {
            db.save(room("r" + i, "2016-01-0" + i, i));
        }
        List<Room> page = db.findAllByWhere(Room.class, " Count > 1 ", " LastChatDate DESC LIMIT 2 OFFSET 1");
        assertEquals("r4", page.get(0).RoomId);
        assertEquals("r3", page.get(1).RoomId);
        assertEquals(2, page.size());

        Room first = db.findAll(Room.class, " LastChatDate DESC ").get(4);
        first.Count = 42;
        db.update(first);
        DbModel row = db.findDbModelBySQL("SELECT RoomId, Count FROM tb_room WHERE Count = 42");
        assertEquals("r1", row.getString("RoomId"));
        assertEquals(42, row.getInt("Count"));

        db.deleteByWhere(Room.class, " RoomId = 'r1' ");
        assertNull(db.findDbModelBySQL("SELECT * FROM tb_room WHERE RoomId = 'r1'"));
        db.deleteAll(Room.class);
        assertFalse(db.hasRecord(Room.class, null));
    }
}

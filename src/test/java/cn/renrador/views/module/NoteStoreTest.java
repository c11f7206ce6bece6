/*
 * Exercises the note and trail modules against the greenDAO database under Robolectric. Strokes
 * are built point by point, closed with endTrails and saved with putTrails. A second module that
 * has just been opened on the same note key then reads them back, which proves they came from the
 * database. Other tests cover a duplicate note key, the delete cascade, a clear command racing the
 * background save queue, and how a T9A note finds its start block.
 */
package cn.renrador.views.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.entity.note.NoteEntity;
import cn.renrador.model.entity.note.PointEntity;
import cn.renrador.model.entity.note.TrailsEntity;
import cn.renrador.model.symbol.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The greenDAO note store ("defaut.db"): a written stroke is saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class NoteStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void strokeIsSavedAndReadBackFromItsBlock() {
        // The builder chain sets the user, title and device, opens note "note-a" and creates its
        // first block; the user id and device later show up in the saved extInfo.
        TrailsManageModule trails = new TrailsManageModule(app)
                .setUserId(42).setTitle("lesson").setDeviceType(DeviceType.X8)
                .setup("note-a").initBlock();
        String block = trails.getStartBlock();
        assertNotNull(block);

        DevicePoint point = new DevicePoint();
        point.setDeviceType(DeviceType.X8);
        // Each row holds x, y and the width stored for that point.
        float[][] xs = {{100, 200, 0.5f}, {110, 205, 0.6f}, {125, 212, 0.7f}};
        for (float[] p : xs) {
            point.setOriginalX(p[0]);
            point.setOriginalY(p[1]);
            trails.putTrail(point, block, 0xff112233, p[2], 1f, 16);
        }
        TrailsEntity stroke = trails.endTrails();
        trails.putTrails(stroke);

        // A fresh module opened only with the key has no in-memory state, so the read comes from
        // the database.
        List<TrailsEntity> read = new TrailsManageModule(app).setup("note-a").getTrails(block);
        assertEquals(1, read.size());
        TrailsEntity saved = read.get(0);
        assertEquals(0xff112233, saved.getColor());
        assertEquals("X8_42", saved.getExtInfo());
        // Twenty bytes of packed data per point: three points give 60.
        assertEquals(3 * 20, saved.getData().length);
        List<PointEntity> points = saved.getTrails();
        assertEquals(3, points.size());
        assertEquals(125f, points.get(2).getX(), 0f);
        assertEquals(212f, points.get(2).getY(), 0f);
        assertEquals(0.7f, points.get(2).getWidth(), 0f);
        // Saving a stroke also stamps the owning note's update time.
        assertTrue(new NoteManageModule(app).getNoteEntity("note-a").getUpdateTime() > 0);
    }

    @Test
    public void noteKeyInUseIsRefusedAndDeletingANoteRemovesItsTrails() {
        NoteManageModule notes = new NoteManageModule(app);
        NoteEntity first = notes.createNote("one", false, 1L, 0, "note-b", true);
        assertTrue(first.getNoteID() > 0);
        // A second note with the key "note-b" is refused, and the refusal shows up as an entity
        // whose id is 0.
        assertEquals(0L, notes.createNote("two", false, 1L, 0, "note-b", true).getNoteID().longValue());

        TrailsManageModule trails = new TrailsManageModule(app).setup("note-b").initBlock();
        String block = trails.getStartBlock();
        // A photo is stored as one trail of the block, so the block counts exactly one.
        trails.putPhoto(block, 1f, 2f, 30f, 40f, 90, "photo-1");
        assertEquals(1, trails.getTrails(block).size());

        notes.deleteNote("note-b");

        assertNull(notes.getNoteEntity("note-b"));
        // After the note is deleted, its block yields no trails, even through a module that has no
        // note set up.
        assertTrue(new TrailsManageModule(app).getTrails(block).isEmpty());
    }

    @Test
    public void clearCommandAlsoRemovesStrokesStillQueuedForSaving() throws InterruptedException {
        TrailsManageModule trails = new TrailsManageModule(app).setUserId(7).setup("note-c").initBlock();
        String block = trails.getStartBlock();
        // The second block comes after the first; strokes saved there must survive the clear.
        String next = trails.appendBlock(block, 2L);
        // This turns on the background save queue, and the end of the test turns it off again.
        trails.asyncSave(true);
        // The queued save waits on the module's lock, so it is still queued when the clear comes.
        synchronized (trails) {
            trails.putTrails(stroke(trails, block));
            // The stroke is still queued and not yet written when command 10 clears the first
            // block.
            trails.exeCommand(block, 10);
        }
        // This stroke is queued after the lock is released, so it is saved normally into the
        // second block.
        trails.putTrails(stroke(trails, next));
        // The save is asynchronous, so the loop polls for up to 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && trails.getTrails(next).isEmpty(); i++)
            Thread.sleep(10);
        assertEquals(1, trails.getTrails(next).size());
        assertTrue(trails.getTrails(block).isEmpty());
        trails.asyncSave(false);
    }

    @Test
    public void t9NoteWithAPageOfNoNumberStartsAtItsNumberedPage() {
        // A T9A note whose first block is page number 1.
        TrailsManageModule trails = new TrailsManageModule(app).setDeviceType(DeviceType.T9A)
                .setPageNumber(1).setup("note-d").initBlock();
        String first = trails.getStartBlock();
        // An extra block with no page number is inserted alongside the first one.
        trails.insertBlock(first);

        TrailsManageModule reopened = new TrailsManageModule(app).setDeviceType(DeviceType.T9A)
                .setup("note-d").initBlock();
        assertEquals(first, reopened.getStartBlock());
        // On reopening, the note starts at the numbered block and reports one block.
        assertEquals(1, reopened.getBlockCount());
    }

    /**
     * Builds a one-point stroke at (10, 20) in black with an explicit extInfo, then closes it so
     * it can be queued.
     */
    private static TrailsEntity stroke(TrailsManageModule trails, String block) {
        PointEntity point = new PointEntity();
        point.setX(10);
        point.setY(20);
        trails.putTrail(point, block, 0xff000000, "X8_7");
        return trails.endTrails();
    }
}

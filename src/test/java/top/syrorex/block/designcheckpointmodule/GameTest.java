/*
 * Robolectric tests that run MainActivity and check the game scene, joystick and buttons, level
 * loading and saving, remote block textures and the sprite DAO. Before each test, openDatabase
 * reopens the shared database for the new app. Most tests then call start, which builds the
 * activity and polls until the loader has put the protagonist into GameLayer. touch converts
 * 1280x720 design points into view pixels. frames advances the main looper's clock in 16 ms steps,
 * while await only runs tasks that are already due. Game state such as GameLayer, the protagonist,
 * the selected sprite name and the director is reached through statics rather than through the
 * activity.
 */
package top.syrorex.block.designcheckpointmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.jbox2d.dynamics.Body;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import top.syrorex.block.designcheckpointmodule.database.AppDatabase;
import top.syrorex.block.designcheckpointmodule.database.SpriteDao;
import top.syrorex.block.designcheckpointmodule.database.SpritePosition;
import top.syrorex.block.designcheckpointmodule.sprite.AllSpriteManager;
import top.syrorex.block.designcheckpointmodule.sprite.BaseBlockSprite;
import top.syrorex.block.designcheckpointmodule.sprite.CustomBlockSprite;
import top.syrorex.block.designcheckpointmodule.sprite.GameProtagonistSprite;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.JoystickLayer;
import top.syrorex.block.designcheckpointmodule.sprite.controllerBt.SelectAddSprite;
import top.syrorex.block.designcheckpointmodule.sprite.staticSprite.StaticBlockSprite;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Tolerance for float comparisons of positions, scales and velocities that pass through float
     * arithmetic.
     */
    private static final float DELTA = 1e-3f;
    /**
     * controller and view are set by start. Tests that build the activity themselves leave view
     * unset and must not call touch.
     */
    private ActivityController<MainActivity> controller;
    private View view;
    private SpriteDao dao;

    /** Each test has a new app and files, so the shared database is opened anew. */
    @Before
    public void openDatabase() throws Exception {
        // AppDatabase keeps its singleton in a private static field, so reflection is the only way
        // to clear it between tests.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase old = (AppDatabase) instance.get(null);
        if (old != null) {
            // The old database is closed before the field is cleared, so its connection is
            // released before getInstance builds a new one on this test's application context.
            old.close();
            instance.set(null, null);
        }
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).spriteDao();
    }

    /** Also runs what the game's threads hand to the frame thread, without running frames. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 20 s. When the deadline passes, the assertion fails with
        // "timed out" instead of hanging the test.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // idle runs only the main-looper tasks already due and leaves the clock alone, so
            // posted results arrive without any timed frame being stepped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the game screen and waits for its level to load; a frame may reorder the sprites. */
    private void start() throws InterruptedException {
        // setup takes the activity through create, start and resume, which builds the scene and
        // starts the level loader.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first child of the content frame is the view the activity set as its content;
        // touches are dispatched to it directly.
        view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The loader adds the protagonist, so its presence in GameLayer marks the level as loaded.
        await(() -> sprites().contains(protagonist()));
    }

    private static GameProtagonistSprite protagonist() {
        return BaseBlockSprite.getGameProtagonistSprite();
    }

    private static List<BaseBlockSprite> sprites() {
        List<BaseBlockSprite> sprites = new ArrayList<>();
        // Every child of GameLayer is cast to BaseBlockSprite, so any other kind of node there
        // would raise a ClassCastException.
        for (CCNode node : GameLayer.getInstance().getChildren()) {
            sprites.add((BaseBlockSprite) node);
        }
        return sprites;
    }

    private static List<CCNode> layers() {
        // Tests index this list by position: 0 background, 1 game, 2 controller buttons, 3
        // joystick.
        return CCDirector.sharedDirector().getRunningScene().getChildren();
    }

    private static void frames(int count) {
        // Moves the main looper's clock forward by 16 ms per frame and runs whatever falls due, so
        // frames(10) covers 160 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    /** A touch at a point of the 1280x720 screen, sent to the view in its own pixels. */
    private void touch(int action, float x, float y) {
        // Design y grows upward while view y grows downward, so y is flipped before scaling. On a
        // 640x360 view, the point (250, 200) becomes (125, 260).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                x * view.getWidth() / 1280f, (720 - y) * view.getHeight() / 720f, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void tapSelect() {
        // These coordinates are where the select button sits; tapAdd and the taps at 1100 and 60
        // on the same row hit the add, remove and back buttons.
        tap(1000, 660);
    }

    private void tapAdd() {
        tap(1200, 660);
    }

    private static String frameName(CCSprite sprite) {
        return sprite.displayedFrame().getName();
    }

    private static void assertAt(float x, float y, CCNode node) {
        assertEquals(x, node.getPosition().x, DELTA);
        assertEquals(y, node.getPosition().y, DELTA);
    }

    @Test
    public void gameScreenBuildsItsScene() throws Exception {
        start();
        MainActivity activity = controller.get();
        // Only the keep-screen-on bit is tested, because the window may set other flags; the
        // system UI visibility below must match exactly.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(1280, CCDirector.sharedDirector().getWinSize().width, 0);
        assertEquals(720, CCDirector.sharedDirector().getWinSize().height, 0);

        List<CCNode> layers = layers();
        // Layer order is draw order, so the background is behind the game layer and the joystick
        // is drawn above the buttons.
        assertEquals(Arrays.asList(BackgroundLayer.class, GameLayer.class, ControllerLayer.class, JoystickLayer.class),
                Arrays.asList(layers.get(0).getClass(), layers.get(1).getClass(), layers.get(2).getClass(), layers.get(3).getClass()));
        CCSprite background = (CCSprite) layers.get(0).getChildren().get(0);
        assertEquals("logo/background.png", frameName(background));
        // Scale times content size equals the design size, so the background fills the screen
        // whatever size its image has.
        assertEquals(1280, background.getScaleX() * background.getContentSize().width, DELTA);
        assertEquals(720, background.getScaleY() * background.getContentSize().height, DELTA);
        assertAt(640, 360, background);
        assertEquals(GlobalConstant.GAMELAYER_SCALE, layers.get(1).getScaleX(), 0);

        List<String> buttons = new ArrayList<>();
        for (CCNode button : layers.get(2).getChildren()) {
            buttons.add(frameName((CCSprite) button));
        }
        // Child order of the controller layer; the fourth child is the select button, which starts
        // out showing the tree image.
        assertEquals(Arrays.asList("block_sprite/controller_bt/back.png", "block_sprite/controller_bt/add_bt.png",
                "block_sprite/controller_bt/delete_bt.png", "block_sprite/static_block_sprite/tree.png",
                "block_sprite/controller_bt/a_bt.png", "block_sprite/controller_bt/b_bt.png"), buttons);
        List<CCNode> joystick = layers.get(3).getChildren();
        assertEquals("block_sprite/controller_bt/joystick_base.png", frameName((CCSprite) joystick.get(0)));
        assertEquals("block_sprite/controller_bt/joystick_knob.png", frameName((CCSprite) joystick.get(1)));
        // The knob rests on the centre of the base at (200, 200) until it is touched.
        assertAt(200, 200, joystick.get(0));
        assertAt(200, 200, joystick.get(1));
        // The protagonist starts at the screen centre when no saved position exists.
        assertAt(640, 360, protagonist());
    }

    @Test
    public void emptyTableGetsOneStaticBlock() throws Exception {
        // The loader waits while the test holds the table, then hands its sprites to the frame thread.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.beginTransaction();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        db.endTransaction();
        // Only threads whose classes are declared inside GameLayer are joined. join gives up after
        // 20 s rather than failing, and the assertions that follow catch a loader that never
        // finished.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == GameLayer.class) {
                thread.join(20_000);
            }
        }
        // Though the loader has finished, GameLayer stays empty until the main looper runs, so the
        // loader posts its sprites rather than adding them itself.
        assertTrue(GameLayer.getInstance().getChildren().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        List<BaseBlockSprite> sprites = sprites();
        assertEquals(2, sprites.size());
        assertTrue(sprites.get(0) instanceof StaticBlockSprite);
        // With an empty table the loader adds one static block at (638, 360), just left of the
        // protagonist, and stores that block as the table's only row.
        assertEquals(638, sprites.get(0).getPosX(), DELTA);
        assertEquals(360, sprites.get(0).getPosY(), DELTA);
        assertSame(protagonist(), sprites.get(1));
        List<SpritePosition> rows = dao.loadAll();
        assertEquals(1, rows.size());
        assertEquals("静态方块", rows.get(0).sprite_type);
    }

    @Test
    public void savedRowsBecomeTheirSprites() throws Exception {
        // The row whose name matches no sprite type is dropped while loading. A table that is not
        // empty gets no default static block.
        dao.insertSpritePosition(new SpritePosition("石块1", 100, 200), new SpritePosition("无此精灵", 1, 1),
                new SpritePosition("静态树3", 300, 400));
        start();
        // Entries read "name x" and are sorted, so the check does not depend on child order, which
        // a frame may change.
        assertEquals(Arrays.asList("主角 640.0", "石块1 100.0", "静态树3 300.0"), spritesByName());
    }

    private static List<String> spritesByName() {
        List<String> sprites = new ArrayList<>();
        for (BaseBlockSprite sprite : sprites()) {
            sprites.add(sprite.getSpriteName() + " " + sprite.getPosX());
        }
        Collections.sort(sprites);
        return sprites;
    }

    @Test
    public void unknownOrEmptySpriteNameGivesNull() {
        // createSprite returns null for an unknown name, an empty name or null, and the loader
        // relies on this to skip rows it cannot build.
        assertNull(AllSpriteManager.createSprite("无此精灵", 0, 0));
        assertNull(AllSpriteManager.createSprite("", 0, 0));
        assertNull(AllSpriteManager.createSprite(null, 0, 0));
    }

    @Test
    public void framesStepTheWorldAndSpritesFollow() throws Exception {
        start();
        // Taken before any frame runs, so this is the loaded static block; it is used below to
        // check the depth ordering.
        BaseBlockSprite block = sprites().get(0);
        BaseBlockSprite ground = AllSpriteManager.createSprite("地面", 600, 300);
        GameLayer.getInstance().runTimeAddChild(ground);
        // The protagonist's body is found by walking the world's body list until one carries the
        // protagonist as user data.
        Body body = GameWorld.getInstance().getBodyList();
        while (body.getUserData() != protagonist()) {
            body = body.getNext();
        }
        // A body angle of π/2 radians counter-clockwise should show as a sprite rotation of -90
        // degrees, because cocos2d rotation runs clockwise.
        body.setTransform(body.getPosition(), (float) Math.PI / 2);
        protagonist().setLinearVelocity(4, 0);
        float x = protagonist().getPosX();
        frames(10);
        // Each 16 ms frame steps the world by the fixed GlobalConstant.DT rather than by elapsed
        // time, so ten frames at speed 4 move the protagonist 40·DT.
        assertEquals(x + 10 * 4 * GlobalConstant.DT, protagonist().getPosX(), DELTA);
        assertAt(protagonist().getPosX(), 360, protagonist());
        assertEquals(-90, protagonist().getRotation(), DELTA);
        // Ground added at run time sits at a fixed z order far below every other sprite.
        assertEquals(-100000, ground.getZOrder());
        // Other sprites get z = -(int)((y - 2/2)·10); for the block at y 360 that is -3590, so a
        // sprite lower on screen has a higher z and is drawn over one above it.
        assertEquals(-(int) ((360 - 2 / 2f) * 10), block.getZOrder());
        float[] eyeX = new float[1];
        GameLayer.getInstance().getCamera().getEye(eyeX, new float[1], new float[1]);
        // The camera eye sits 640 left of the protagonist, which keeps the protagonist
        // horizontally centred on the 1280-wide screen.
        assertEquals(protagonist().getPosX() - 640, eyeX[0], DELTA);
    }

    @Test
    public void joystickDragDrivesTheProtagonist() throws Exception {
        start();
        CCSprite knob = (CCSprite) layers().get(3).getChildren().get(1);
        // The knob jumps to the touch point. An offset of (50, 0) from the base centre gives a
        // velocity of (2, 0), which is 0.04 per design unit.
        touch(MotionEvent.ACTION_DOWN, 250, 200);
        assertAt(250, 200, knob);
        assertEquals(2, protagonist().getLinearVelocityX(), DELTA);
        assertEquals(0, protagonist().getLinearVelocityY(), DELTA);
        frames(1);
        assertTrue(frameName(protagonist()).startsWith("protagonist_sprite/right_run/"));

        // An offset of (0, 90) gives a vertical speed of 90·0.04 = 3.6, and the run animation
        // switches to up after one frame.
        touch(MotionEvent.ACTION_MOVE, 200, 290);
        assertAt(200, 290, knob);
        assertEquals(0, protagonist().getLinearVelocityX(), DELTA);
        assertEquals(3.6f, protagonist().getLinearVelocityY(), DELTA);
        frames(1);
        assertTrue(frameName(protagonist()).startsWith("protagonist_sprite/up_run/"));

        // A move 150 above the centre recentres the knob and stops the protagonist, as releasing
        // it does.
        touch(MotionEvent.ACTION_MOVE, 200, 350);
        assertAt(200, 200, knob);
        assertEquals(0, protagonist().getLinearVelocity().length(), DELTA);

        touch(MotionEvent.ACTION_UP, 200, 350);
        assertAt(200, 200, knob);
        assertEquals(0, protagonist().getLinearVelocity().length(), DELTA);
        String shown = frameName(protagonist());
        // Once the protagonist has stopped, its displayed frame stays the same for 30 frames, so
        // the run animation is not advancing.
        frames(30);
        assertEquals(shown, frameName(protagonist()));
    }

    @Test
    public void joystickKeepsTheKnobInTheBaseAndFollowsTheDominantAxis() throws Exception {
        start();
        CCSprite knob = (CCSprite) layers().get(3).getChildren().get(1);
        // An offset of (-50, -10) gives a velocity of (-2, -0.4); the horizontal part is larger,
        // so the left animation is chosen.
        touch(MotionEvent.ACTION_DOWN, 150, 190);
        assertEquals(-2, protagonist().getLinearVelocityX(), DELTA);
        assertEquals(-0.4f, protagonist().getLinearVelocityY(), DELTA);
        frames(1);
        assertTrue(frameName(protagonist()).startsWith("protagonist_sprite/left_run/"));

        touch(MotionEvent.ACTION_MOVE, 110, 110);
        // A touch at (110, 110) lies about 127 from the centre, so the knob is held on the
        // 100-unit rim along the same 45° line, at 200 - 100/√2 ≈ 129.29 on each axis.
        float edge = 200 - 100 / (float) Math.sqrt(2);
        assertAt(edge, edge, knob);
        // Velocity comes from the raw touch offset (-90, -90)·0.04, not from the clamped knob,
        // which would give about -2.83.
        assertEquals(-3.6f, protagonist().getLinearVelocityX(), DELTA);
        assertEquals(-3.6f, protagonist().getLinearVelocityY(), DELTA);
        frames(1);
        // With both axes equal in size, the down animation is the one chosen.
        assertTrue(frameName(protagonist()).startsWith("protagonist_sprite/down_run/"));
    }

    @Test
    public void selectCyclesThroughEveryPlaceableType() throws Exception {
        start();
        // A second start rebuilds the scene over the statics the first one left behind, such as
        // the selected sprite name, and the cycle below must still hold.
        start();
        SelectAddSprite select = (SelectAddSprite) layers().get(2).getChildren().get(3);
        // Every type in the map except the protagonist should be reachable through the select
        // button.
        Set<String> expected = new HashSet<>(AllSpriteManager.allSpriteMap.keySet());
        expected.remove("主角");
        int count = expected.size();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2 * count; i++) {
            tapSelect();
            String name = SelectAddSprite.getCurSelectedSpriteName();
            names.add(name);
            // The select button shows the image of the chosen type and is scaled so that it is
            // always 50 wide.
            assertEquals(AllSpriteManager.createSprite(name, 0, 0).getFilePath(), frameName(select));
            assertEquals(50, select.getScaleX() * select.getContentSize().width, DELTA);
        }
        // The first count names equal the expected set, which has count members, so every type
        // appears exactly once.
        assertEquals(expected, new HashSet<>(names.subList(0, count)));
        // The second round repeats the first in the same order, so selection wraps around to the
        // start.
        assertEquals(names.subList(0, count), names.subList(count, 2 * count));
    }

    @Test
    public void addPlacesTheSelectedTypeAtTheProtagonist() throws Exception {
        start();
        tapSelect();
        String type = SelectAddSprite.getCurSelectedSpriteName();
        tapAdd();
        List<BaseBlockSprite> sprites = sprites();
        BaseBlockSprite added = sprites.get(sprites.size() - 1);
        // The values of allSpriteMap are class names, and the added sprite must be an instance of
        // exactly that class.
        assertEquals(AllSpriteManager.allSpriteMap.get(type), added.getClass().getName());
        assertEquals(protagonist().getPosX(), added.getPosX(), DELTA);
        assertEquals(protagonist().getPosY(), added.getPosY(), DELTA);
    }

    @Test
    public void removeTakesTheLastSpriteAddedAtRunTime() throws Exception {
        start();
        List<BaseBlockSprite> before = sprites();
        tapAdd();
        // Removing right after adding restores the same children in the same order, so the sprite
        // added last is the one taken.
        tap(1100, 660);
        assertEquals(before, sprites());
        // The loaded block goes next; the protagonist, added last by the loader, stays.
        tap(1100, 660);
        tap(1100, 660);
        assertEquals(Collections.singletonList(protagonist()), sprites());
    }

    @Test
    public void removeWithNothingAddedDoesNothing() {
        GameLayer.rebuildLayer();
        // Called on a freshly rebuilt, empty layer with no activity running; it must return
        // without throwing and leave the layer empty.
        GameLayer.getInstance().runTimeRemoveChild();
        assertTrue(GameLayer.getInstance().getChildren().isEmpty());
    }

    @Test
    public void backClosesTheGameScreen() throws Exception {
        start();
        tap(60, 660);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void bButtonLogsAJump() throws Exception {
        start();
        // The B button only writes a log line under its class tag. The second tap, elsewhere in
        // the lower right, must not close the screen either.
        tap(1150, 120);
        assertEquals("ccTouchesBegan: 跳跃", ShadowLog.getLogsForTag("BButtonSprite").get(0).msg);
        tap(1000, 180);
        assertFalse(controller.get().isFinishing());
    }

    private void selectType(String type) {
        // Taps at most 20 times. If the type is never reached it stops silently, and the saved-row
        // check further down fails instead.
        for (int taps = 0; taps < 20 && !type.equals(SelectAddSprite.getCurSelectedSpriteName()); taps++) {
            tapSelect();
        }
    }

    @Test
    public void leavingSavesTheLevelAndTheNextStartRestoresIt() throws Exception {
        start();
        // The protagonist is moved away from the centre first, so restoring the centre by default
        // could not pass the test by chance.
        protagonist().setLinearVelocity(4, 0);
        frames(10);
        float x = protagonist().getPosX();
        selectType("石块1");
        tapAdd();
        selectType("静态树3");
        tapAdd();

        // Pausing the activity pauses both the director and the sound engine, and resuming undoes
        // both.
        controller.pause();
        assertTrue(CCDirector.sharedDirector().isPaused());
        assertTrue(SoundEngine.sharedEngine().isPaused());
        controller.resume();
        assertFalse(CCDirector.sharedDirector().isPaused());
        assertFalse(SoundEngine.sharedEngine().isPaused());
        // Full teardown removes the running scene. The save finishes asynchronously, so the test
        // waits for the protagonist's row to appear.
        controller.pause().stop().destroy();
        assertNull(CCDirector.sharedDirector().getRunningScene());
        await(() -> dao.findSpritePositionBySpriteType("主角") != null);
        List<String> types = new ArrayList<>();
        for (SpritePosition row : dao.loadAll()) {
            types.add(row.sprite_type);
        }
        // The default block loaded at the first start is still in the table, and the protagonist
        // and the two added sprites are written after it.
        assertEquals(Arrays.asList("静态方块", "主角", "石块1", "静态树3"), types);

        start();
        // Compared with zero tolerance, so the position has to come back exactly through the REAL
        // column.
        assertEquals(x, protagonist().getPosX(), 0);
        // Both added sprites were placed where the protagonist stood, so they come back at the
        // protagonist's x.
        assertEquals(Arrays.asList("主角 " + x, "石块1 " + x, "静态方块 638.0", "静态树3 " + x), spritesByName());
    }

    /** Builds a block with an http texture as the game's own threads do, off the main thread. */
    private static CustomBlockSprite httpBlock(String url) throws InterruptedException {
        CustomBlockSprite[] block = new CustomBlockSprite[1];
        // The constructor runs on a separate thread, as the game's own loaders do. await keeps the
        // main looper running so that work the constructor posts there can finish.
        Thread loader = new Thread(() -> block[0] = new CustomBlockSprite(100, 100, 4, 4, url, true));
        loader.start();
        await(() -> !loader.isAlive());
        return block[0];
    }

    @Test
    public void httpTextureIsDownloadedSavedAndScaled() throws Exception {
        start();
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/all.png"));
        // Port 0 lets the system pick a free port, which is then read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/block.png", exchange -> {
            // The content length is sent up front and the exchange closed, so the download sees
            // one complete body.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            CustomBlockSprite block = httpBlock(url + "/block.png");
            assertEquals(512, block.getTextureRect().size.width, 0);
            // The 512-pixel texture is scaled to a width of 4, giving a scale of 4/512 ≈ 0.0078.
            assertEquals(4f / 512, block.getScaleX(), DELTA);
            assertEquals(url + "/block.png", block.getFilePath());
            // The downloaded image is saved as a single file in the app's files directory under
            // "test".
            File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test");
            assertEquals(1, saved.list().length);

            // No context matches this path, so the server answers 404 and the block falls back to
            // the loading image.
            CustomBlockSprite missing = httpBlock(url + "/missing.png");
            assertEquals("block_sprite/static_block_sprite/loading.png", frameName(missing));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void databaseCallsReadAndWriteTheTable() {
        dao.insertSpritePosition(new SpritePosition("草", 1, 2));
        // The DAO takes rows as varargs or as a list; both forms write every row they are given.
        dao.insertSpritePosition(Arrays.asList(new SpritePosition("静态树", 3, 4), new SpritePosition("地面", 5, 6)));
        dao.insertSpritePosition(new SpritePosition("石块1", 7, 8), new SpritePosition("草1", 9, 10));
        List<SpritePosition> rows = dao.loadAll();
        assertEquals(5, rows.size());

        SpritePosition tree = dao.findSpritePositionBySpriteType("静态树");
        assertEquals(3, tree.x, 0);
        tree.x = 30;
        // The update finds the row by its spid primary key, so changing x alone rewrites that row
        // in place.
        dao.updateSpritePosition(tree);
        assertEquals(30, dao.findSpritePositionById(tree.spid).x, 0);
        // The test reads rows in insertion order, where index 0 is "草", 2 is "地面" and 4 is "草1".
        rows.get(0).y = 20;
        rows.get(4).y = 100;
        dao.updateSpritePosition(rows.get(0), rows.get(4));
        assertEquals(100, dao.findSpritePositionBySpriteType("草1").y, 0);

        dao.delete(tree);
        assertNull(dao.findSpritePositionById(tree.spid));
        // Five rows minus the tree and these two leaves two.
        dao.deleteSpritePosition(rows.get(0), rows.get(2));
        assertNull(dao.findSpritePositionBySpriteType("草"));
        assertEquals(2, dao.loadAll().size());
        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }
}

/*
 * Wraps a JBox2D World as one shared instance that builds rectangular blocks and a ground strip,
 * converts between view and body coordinates, and steps the simulation. Each create method scales
 * view positions and sizes with switchPositionToBody before calling createBody, and startWorld
 * must be called once per frame to move anything. The world is its own contact listener and clears
 * both bodies' spin after each solved contact. destroyWorld swaps in a fresh world, so the old
 * world's bodies and ground are no longer reached through getInstance.
 */
package top.syrorex.block.designcheckpointmodule;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

public class GameWorld extends World implements ContactListener {

    // Default instance, used as singleton pattern
    private static GameWorld gameWorld = new GameWorld();

    /**
     * Divisor from view to body units and multiplier back; at 1.0 both conversions leave values
     * unchanged, so 650 stays 650.
     */
    private float mRatio = 1.0f;
    /**
     * Density given to every block made by the two create*Block methods; the ground uses 0.5
     * instead.
     */
    private float mDensity = 1.0f;

    /**
     * Null until createEdge runs; each call replaces it with a new ground body.
     */
    private Body groundBody;

    private GameWorld() {
        // Both components come from GRAVITY, which is 0, so bodies move only by the velocities set
        // on them or by contacts.
        super(new Vec2(GlobalConstant.GRAVITY, GlobalConstant.GRAVITY));

        setAllowSleep(true);
        setContinuousPhysics(true);
        // Registering itself is what makes postSolve run for contacts this world solves.
        setContactListener(this);
    }

    public static GameWorld getInstance() {
        return gameWorld;
    }

    public static void destroyWorld() {
        gameWorld = new GameWorld();
    }

    public void createEdge() {

        BodyDef bodyDef = new BodyDef();

        bodyDef.type = BodyType.STATIC;

        PolygonShape polygonShape = new PolygonShape();

        float width = switchPositionToBody(3000);
        float height = switchPositionToBody(2);
        // setAsBox takes half extents, so the ground spans 6000 units wide (x from -3000 to 3000
        // about its centre) and 2 units tall.
        polygonShape.setAsBox(width, height / 2);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.0f;
        fixtureDef.restitution = 0.0f;

        // The centre y is 650 plus half the height (651 at ratio 1), which puts the top face
        // exactly at y = 650.
        bodyDef.position.set(
                switchPositionToBody(0),
                switchPositionToBody(650) + (height / 2));

        groundBody = createBody(bodyDef);
        groundBody.createFixture(fixtureDef);
    }

    public Body createDynamicBlock(float x, float y, float width, float height, boolean withoutCollision) {
        BodyDef bodyDef = new BodyDef();


        // 设置bodyDef的类型：动态
        bodyDef.type = BodyType.DYNAMIC;

        // 定义多边形的Shape
        PolygonShape polygonShape = new PolygonShape();

        // 设置polygonShape为一个矩形
        polygonShape.setAsBox(switchPositionToBody(width / 2), switchPositionToBody(height / 2));

        // 创建一个实体
        FixtureDef fixtureDef = new FixtureDef();

        // 设置指定shape
        fixtureDef.shape = polygonShape;

        // 设置指定密度
        fixtureDef.density = mDensity;

        // 设置指定摩擦系数为0f
        fixtureDef.friction = 0f;

        // 设置指定弹力系数为0f
        fixtureDef.restitution = 0f;

        // Box2D lets two fixtures touch only when each one's mask shares a bit with the other's
        // category; a mask of 0 never matches, so the block passes through everything.
        if(withoutCollision){
            // 不会碰撞的过滤器
            Filter filter = new Filter();

            // 自身的类别
            filter.categoryBits = 0x0002;

            // 不与任何类别碰撞
            filter.maskBits = 0x0000;

            // 使用这个过滤器
            fixtureDef.filter = filter;
        }

        // 设置body的位置
        bodyDef.position.set(
                switchPositionToBody(x),
                switchPositionToBody(y)
        );

        // 在world中创建一个实体
        Body dynamicBody = createBody(bodyDef);
        dynamicBody.createFixture(fixtureDef);

        return dynamicBody;
    }

    public Body createStaticBlock(float x, float y, float width, float height, boolean withoutCollision) {

        BodyDef bodyDef = new BodyDef();

        // 设置bodyDef的类型：静态
        bodyDef.type = BodyType.STATIC;

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(switchPositionToBody(width / 2), switchPositionToBody(height / 2));

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = mDensity;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0f;

        if(withoutCollision) {

            Filter filter = new Filter();

            // 自身的类别
            filter.categoryBits = 0x0002;

            // 不与任何类别碰撞
            filter.maskBits = 0x0000;

            // 使用这个过滤器
            fixtureDef.filter = filter;
        }

        // 设置body的位置
        bodyDef.position.set(
                switchPositionToBody(x),
                switchPositionToBody(y)
        );

        // 在world中创建一个静态body
        Body staticBody = createBody(bodyDef);
        staticBody.createFixture(fixtureDef);

        return staticBody;
    }

    /**
     * Advances one fixed step of DT (0.025 s), so each call moves the simulation a fortieth of a
     * second whatever the real frame time.
     */
    public void startWorld() {
        step(GlobalConstant.DT, GlobalConstant.VELOCITY_ITERATIONS,
                GlobalConstant.POSITION_ITERATIONS);
    }

    /**
     * Works out to realPosition / mRatio apart from float rounding, because the scaling by 10000
     * before and after the divide cancels out; for example 3000 at ratio 2 gives 1500.
     */
    private float switchPositionToBody(float realPosition) {
        realPosition = (realPosition * 10000);
        realPosition = realPosition / mRatio;
        realPosition = realPosition / 10000;
        return realPosition;
    }

    /**
     * Inverse of switchPositionToBody: multiplies by the same ratio.
     */
    public float switchPositionToView(float boxPosition) {
        return boxPosition * mRatio;
    }

    public Body getGroundBody() {
        return groundBody;
    }


    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    /**
     * Called by the world after it resolves each touching contact; the bodies owning both
     * fixtures, the ground included, have their angular velocity reset.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        Body bodyA = fixtureA.getBody();
        Body bodyB = fixtureB.getBody();

        // 碰撞后不让物体旋转
        bodyA.setAngularVelocity(0);
        bodyB.setAngularVelocity(0);
    }
}

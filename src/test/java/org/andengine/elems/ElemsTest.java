/*
 * Tests the engine elements using plain texture regions and a vertex buffer manager, with no
 * Android context. They check that MScene records attached entities and detaches them all on
 * _freeEntities, and that the breath smoke spawns, rises and expires at fixed rates. They also
 * check that both flame sprites follow the body and step through the same cycle of stages, and
 * that detaching a flame removes its extra sprite from the scene too.
 */
package org.andengine.elems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

public class ElemsTest {
	private final TextureRegion region = new TextureRegion(0, 0, 20, 10);
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();

	@Test
	public void freeEntitiesDetachesWhatTheSceneRecorded() {
		MScene scene = new MScene();
		Sprite a = new Sprite(0, 0, region, vbom);
		scene.attachChild(a);
		scene.attachChild(new Sprite(0, 0, region, vbom));
		try {
			// Attaching the same sprite a second time throws, and the sprite is not recorded
			// again.
			scene.attachChild(a);
			fail();
		} catch (IllegalStateException expected) {
		}
		assertEquals(2, scene.entities.size());
		scene._freeEntities();
		assertEquals(0, scene.getChildCount());
		assertNull(a.getParent());
		// Freeing again with nothing recorded leaves the record empty.
		scene._freeEntities();
		assertTrue(scene.entities.isEmpty());
	}

	@Test
	public void breathSmokeSpawnsInItsSquareAndExpires() {
		// Particles are expected within 50 px of (200, 300), at alpha 0 and scale 0.5.
		ParticleSmokeBreathe smoke = new ParticleSmokeBreathe(null, 0.5f, 100, 200, 300, region, vbom);
		smoke.onUpdate(0.5f);
		// One 0.5 s update spawns five particles, a rate of ten per second.
		assertEquals(5, smoke.getChildCount());
		for (int i = 0; i < 5; i++) {
			Sprite particle = (Sprite) smoke.getChildByIndex(i);
			assertEquals(200, particle.getX(), 50);
			assertEquals(300, particle.getY(), 50);
			assertEquals(0, particle.getAlpha(), 0);
			assertEquals(0.5f, particle.getScale(), 0);
		}
		Sprite first = (Sprite) smoke.getChildByIndex(0);
		float startY = first.getY();
		smoke.onUpdate(0.5f);
		// Each particle rises 70 px per second, so 35 px in half a second.
		assertEquals(startY - 35, first.getY(), 0.001f);
		for (int i = 0; i < 12; i++) {
			smoke.onUpdate(0.5f);
		}
		// After 6.5 s in all, the first particle has risen 70 × 6.5 = 455 px.
		assertEquals(startY - 70 * 6.5f, first.getY(), 0.01f);
		// Fifteen updates have now spawned 75 particles; this one removes the first batch of five,
		// leaving 70.
		smoke.onUpdate(0.5f);
		assertFalse(first.getParent() == smoke);
		assertEquals(70, smoke.getChildCount());
	}

	/** The cycle stages a flame goes through, each listed once when it begins. */
	private static List<Integer> stages(Sprite flame, Sprite body, Sprite flame2) {
		List<Integer> stages = new ArrayList<Integer>(Arrays.asList(0));
		// 130 steps of 0.1 s, 13 s in all, are expected to carry each flame through stages 0 to 5
		// and back to 0.
		for (int i = 0; i < 130; i++) {
			flame.onUpdate(0.1f);
			int stage = flame instanceof SpriteFlameCigar ? ((SpriteFlameCigar) flame).curCycle : ((SpriteFlameCigarette) flame).curCycle;
			if (stage != stages.get(stages.size() - 1)) {
				stages.add(stage);
			}
			// During stage 2 the second flame's alpha is expected to be 1 for the cigar and 0.75
			// for the cigarette.
			if (stage == 2) {
				assertEquals(flame instanceof SpriteFlameCigar ? 1f : 0.75f, flame2.getAlpha(), 0);
			}
		}
		return stages;
	}

	@Test
	public void flamesFollowTheBodyAndCycleInOrderThenStartOver() {
		Scene scene = new Scene();
		Sprite body = new Sprite(100, 100, 10, 50, region, vbom);
		SpriteFlameCigarette cigarette = new SpriteFlameCigarette(scene, body, 1, region, region, region, vbom);
		// The body moves after the flame is built, so the flame's position has to come from its
		// updates.
		body.setPosition(100, 200);
		List<Integer> order = stages(cigarette, body, cigarette.spriteFlame2);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 0), order);
		assertEquals(99, cigarette.getX(), 0);
		// The body's y of 200, plus half its height of 25, plus 1.5; x sits one pixel left of the
		// body's 100.
		assertEquals(200 + 25 + 1.5f, cigarette.getY(), 0.001f);
		assertEquals(cigarette.getY() + 1.8f, cigarette.spriteFlame1.getY(), 0.001f);

		SpriteFlameCigar cigar = new SpriteFlameCigar(scene, body, 1, region, region, region, vbom);
		assertEquals(order, stages(cigar, body, cigar.spriteFlame2));

		IEntity flame1 = cigar.spriteFlame1;
		// Each flame puts two entities on the scene; detaching the cigar removes both of its own.
		assertEquals(4, scene.getChildCount());
		cigar.detachSelf();
		assertNull(flame1.getParent());
		assertEquals(2, scene.getChildCount());
	}
}

/*
 * Loads and hands out game assets: texture packs, bitmap fonts, sounds and music are read from
 * internal files under fixed folders and kept in maps by name. Packs take two steps: LoadPack
 * reads the atlas description and PostProcess builds the atlases. Sprite lookups return null until
 * PostProcess has run. Every sprite handed out is resized by the width and height ratios given at
 * construction.
 */
package com.synoza.Items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.synoza.Resources.AnimationRes;

import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceManager {
    /**
     * Default pack used by the lookups that take no pack name.
     */
    public static final String PACK_ALL = "all-960";

    private Hashtable<String, TextureAtlasData> data = new Hashtable<String, TextureAtlasData>();
    private Hashtable<String, TextureAtlas> packs = new Hashtable<String, TextureAtlas>();
    private Hashtable<String, BitmapFont> fonts = new Hashtable<String, BitmapFont>();
    private Hashtable<String, Sound> sounds = new Hashtable<String, Sound>();
    private Hashtable<String, Music> music = new Hashtable<String, Music>();
    /**
     * Gates starting playback only; stopping works regardless.
     */
    public boolean soundOn = false;
    private float ratioW;
    private float ratioH;

    public ResourceManager(float ratioW, float ratioH) {
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }

    protected void LoadPack(String pack) {
        // Reads graphics/<pack>/pack with images resolved from the same folder; no textures are
        // created here.
        TextureAtlasData dat = new TextureAtlasData(
                Gdx.files.internal("graphics/" + pack + "/pack"),
                Gdx.files.internal("graphics/" + pack + "/"), false);
        data.put(pack, dat);
    }

    /**
     * Creates one atlas per pack loaded so far; packs loaded afterwards need another call.
     */
    public void PostProcess() {
        Enumeration<String> e = data.keys();
        while(e.hasMoreElements()) {
            String el = e.nextElement();
            packs.put(el, new TextureAtlas(data.get(el)));
        }
    }

    protected void LoadFont(String fnt) {
        BitmapFont font = new BitmapFont(Gdx.files.internal("graphics/fonts/" + fnt + ".fnt"), false);
        // Fonts are scaled to half size on load.
        font.setScale(0.5f);
        fonts.put(fnt, font);
    }

    protected void LoadSound(String sound) {
        sounds.put(sound, Gdx.audio.newSound(Gdx.files.internal("audio/" + sound + ".mp3")));
    }

    protected void LoadMusic(String mus) {
        Music m = Gdx.audio.newMusic(Gdx.files.internal("audio/" + mus + ".mp3"));
        // Music loops once started; its volume is set to 0.25 on every play instead of here.
        m.setLooping(true);
        music.put(mus, m);
    }

    protected void LoadSounds(String[] sounds) {
        for(String sound: sounds)
            LoadSound(sound);
    }

    public void PlaySound(String sound) {
        Sound so = sounds.get(sound);
        if (so != null && soundOn)
            so.play();
    }

    public void PlayMusic(String mus) {
        Music m = music.get(mus);
        if (m != null && soundOn) {
            m.setVolume(0.25f);
            m.play();
        }
    }

    public void StopSound(String sound) {
        Sound so = sounds.get(sound);
        if (so != null)
            so.stop();
    }

    public void StopMusic(String mus) {
        Music m = music.get(mus);
        if (m != null)
            m.stop();
    }

    private Sprite Resize(Sprite sprite) {
        // A 100 by 40 sprite with ratios 0.5 and 1.5 becomes 50 by 60.
        sprite.setSize(sprite.getWidth() * ratioW, sprite.getHeight() * ratioH);
        return sprite;
    }

    public Sprite GetSprite(String spriteName) {
        return GetSprite(PACK_ALL, spriteName);
    }

    public Sprite GetSprite(String spriteName, int index) {
        return GetSprite(PACK_ALL, spriteName, index);
    }

    public BitmapFont GetFont(String fontName) {
        return fonts.get(fontName);
    }

    public Sprite GetSprite(String packName, String spriteName) {
        Sprite sprite = null;

        // An unknown pack gives null, and any exception while creating or resizing is logged and
        // also gives null, so callers must handle null.
        try {
            TextureAtlas atlas = packs.get(packName);
            if (atlas != null)
                sprite = Resize(atlas.createSprite(spriteName));
        } catch (Exception e) {
            Gdx.app.log("LOADING", "Can't create sprite " + packName + ": " + spriteName + " - " + e.getMessage());
        }

        return sprite;
    }

    public Sprite GetSprite(String packName, String spriteName, int index) {
        Sprite sprite = null;

        try {
            TextureAtlas atlas = packs.get(packName);
            if (atlas != null)
                sprite = Resize(atlas.createSprite(spriteName, index));
        } catch (Exception e) {
            Gdx.app.log("LOADING", "Can't create sprite " + packName + ": "
                    + spriteName + ":" + index + " - " + e.getMessage());
        }

        return sprite;
    }

    public void Load() {}

    public Sprite[] GetAnimation(AnimationRes name) {
        return GetAnimation(PACK_ALL, name);
    }

    /**
     * Builds one sprite per frame entry: an entry of 0 uses the sprite name without an index, and
     * any other value picks that indexed region.
     */
    public Sprite[] GetAnimation(String packName, AnimationRes animation) {
        Sprite[] frames = new Sprite[animation.frames.length];

        for (int i = 0; i < animation.frames.length; i++)
            if (animation.frames[i] == 0)
                frames[i] = GetSprite(packName, animation.spriteName);
            else frames[i] = GetSprite(packName, animation.spriteName, animation.frames[i]);

        return frames;
    }
}

// Stand-in for the cocos2d-android engine: only the members this project calls.
package org.cocos2d.nodes;

import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** Sprite frames by name, read from sprite-sheet plists in the app's assets. */
public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache sharedCache = new CCSpriteFrameCache();
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private final HashMap<String, CCSpriteFrame> frames = new HashMap<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return sharedCache;
    }

    /**
     * Reads the plist's "frames" dictionary, each frame name with its "frame" rectangle
     * {{x,y},{w,h}}, on the texture that "metadata" names.
     */
    public void addSpriteFrames(String plist) {
        Element root;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The plist's DTD is not fetched.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            root = (Element) builder.parse(in).getDocumentElement().getElementsByTagName("dict").item(0);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + plist, e);
        }
        Element metadata = valueOf(root, "metadata");
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(valueOf(metadata, "textureFileName").getTextContent());
        Element framesDict = valueOf(root, "frames");
        for (Node key = framesDict.getFirstChild(); key != null; key = key.getNextSibling()) {
            if ("key".equals(key.getNodeName())) {
                String name = key.getTextContent();
                // Only the frame rectangle is read; cocos2d-android also reads the offset, source
                // size and rotated flag of the sheet formats, so here a trimmed or rotated frame
                // keeps its packed rectangle with no offset.
                Matcher numbers = NUMBER.matcher(valueOf(nextElement(key), "frame").getTextContent());
                float[] rect = new float[4];
                for (int i = 0; i < 4 && numbers.find(); i++) {
                    rect[i] = Float.parseFloat(numbers.group());
                }
                frames.put(name, new CCSpriteFrame(name, texture, CGRect.make(rect[0], rect[1], rect[2], rect[3])));
            }
        }
    }

    /** The value that follows the given key in a plist dictionary. */
    private static Element valueOf(Element dict, String keyName) {
        for (Node key = dict.getFirstChild(); key != null; key = key.getNextSibling()) {
            if ("key".equals(key.getNodeName()) && keyName.equals(key.getTextContent())) {
                return nextElement(key);
            }
        }
        throw new IllegalArgumentException("no " + keyName + " in the plist");
    }

    private static Element nextElement(Node node) {
        Node next = node.getNextSibling();
        while (!(next instanceof Element)) {
            next = next.getNextSibling();
        }
        return (Element) next;
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }

    public CCSpriteFrame spriteFrameByName(String name) {
        return frames.get(name);
    }
}

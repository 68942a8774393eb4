// Stand-in for the game's class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private String text;
    public ChatFormatting style;

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }
    /**
     * The key itself becomes the text, whereas the game resolves a translatable key through the
     * loaded language.
     */
    public static Component m_237115_(String key) { return new Component(key); }
    public Component m_7220_(Component other) { text += other.text; return this; }
    public Component m_130940_(ChatFormatting style) { this.style = style; return this; }

    public String getString() { return text; }
}

/*
 * Client tooltip that lays out a wrapped description, a bar built from the bundle sprites, and,
 * when a disc is present, a song title line. An empty slot is detected by the stored stack being
 * field_8407. In that case the no_disc text and an empty bar with the empty_bar label are drawn;
 * otherwise the info text, the title and a full bar are. When audioplayer is loaded and AudioData
 * finds custom audio on the stack, the title comes from the first lore line or a placeholder.
 * Otherwise it comes from the stack's jukebox song, resolved through the client registries.
 * method_32661 repeats the same title choice, so the measured height matches what is drawn.
 */
package net.garvovo.personalplayer.component;

import de.maxhenkel.audioplayer.audioloader.AudioData;

import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_124;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_5684;
import net.minecraft.class_7225;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9792;

import org.apache.commons.lang3.math.Fraction;
import org.jetbrains.annotations.Nullable;

/*
    Tooltip showing the inserted disc, its title and a bundle-style fill bar.
 */

public class PersonalPlayerContentsTooltipComponent implements class_5684 {
    /**
     * Bundle sprites are reused: the fill sprite is drawn first and the border sprite over it in
     * drawProgressBar.
     */
    private static final class_2960 BUNDLE_PROGRESS_BAR_BORDER_TEXTURE = class_2960.method_60656("container/bundle/bundle_progressbar_border");
    private static final class_2960 BUNDLE_PROGRESS_BAR_FILL_TEXTURE = class_2960.method_60656("container/bundle/bundle_progressbar_fill");
    private static final class_2960 BUNDLE_PROGRESS_BAR_FULL_TEXTURE = class_2960.method_60656("container/bundle/bundle_progressbar_full");
    private PersonalPlayerContentsComponent contents;

    public PersonalPlayerContentsTooltipComponent(PersonalPlayerContentsComponent contents) {
        this.contents = contents;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        // Fixed width of 108, which is also the wrap width of every text block and the border
        // width. getXMargin centres this block inside a wider tooltip.
        return 108;
    }

    @Override
    public int method_32661(class_327 textRenderer) {
        // An empty slot has no title line, so its height is just the description plus the bar.
        if (this.contents.getItemStack().method_31574(class_1802.field_8407)) {
            return getHeightOfEmpty(textRenderer);
        } else {
            class_7225.class_7874 wrapperLookup = class_310.method_1551().method_1562().method_29091();
            class_9792 jukeboxPlayableComponent = this.contents.getItemStack().method_58694(class_9334.field_52175);
            // An AtomicReference lets the lambda below replace the title, because locals captured
            // by a lambda must be effectively final. It starts as empty text, so a stack without a
            // resolvable song still measures.
            AtomicReference<class_2561> text = new AtomicReference<>(class_2561.method_30163(""));
            if (jukeboxPlayableComponent != null && wrapperLookup != null) {
                // If the song holder cannot be resolved against the registries, ifPresent does
                // nothing and text stays empty.
                jukeboxPlayableComponent.comp_2833().method_60739(wrapperLookup).ifPresent((song) -> {
                    class_5250 mutableText = song.comp_349().comp_2836().method_27661();
                    class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));
                    text.set(mutableText);
                });
            }

            // Custom audio takes precedence: it overwrites any jukebox title set above, which
            // matches the branch order in drawNonEmptyTooltip.
            if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                AudioData customSound = AudioData.of(this.contents.getItemStack());
                if (customSound != null) {
                    class_9290 loreComponent = this.contents.getItemStack().method_58694(class_9334.field_49632);

                    // The first lore line is the title only when there is one and its text is
                    // non-empty; otherwise a translated placeholder is shown.
                    if (loreComponent != null && !loreComponent.comp_2400().isEmpty() && !loreComponent.comp_2400().getFirst().getString().isEmpty()) {
                        // The cast expects the first lore entry to be mutable text.
                        class_5250 mutableText = (class_5250) loreComponent.comp_2400().getFirst();

                        class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));

                        text.set(mutableText);
                    } else {
                        // Used for custom audio whose lore gives no title. drawNonEmptyTooltip
                        // draws the same key, so the measured and drawn titles agree.
                        class_5250 mutableText = class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.disc_no_lore");

                        class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));

                        text.set(mutableText);
                    }
                }
            }

            // The total is the description lines, plus 13 for the bar, plus 8, plus 4, plus the
            // wrapped title lines. For example, with field_2000 at 9, a two-line description and a
            // one-line title give 18 + 21 + 4 + 9 = 52.
            return this.getHeightOfNonEmpty(textRenderer) + 4 + getSongTitleHeight(textRenderer, text.get());
        }
    }

    private static int getHeightOfEmpty(class_327 textRenderer) {
        return getEmptyDescriptionHeight(textRenderer) + 13 + 8;
    }

    private int getHeightOfNonEmpty(class_327 textRenderer) {
        return getFullDescriptionHeight(textRenderer) + 13 + 8;
    }

    /**
     * Integer division: a 120-pixel width gives (120 - 108) / 2 = 6, and any width below 108 gives
     * a negative margin.
     */
    private int getXMargin(int width) {
        return (width - 108) / 2;
    }

    @Override
    public void method_32666(class_327 textRenderer, int x, int y, int width, int height, class_332 context) {
        // Uses the same emptiness test as method_32661, so the layout drawn is the one that was
        // measured.
        if (!this.contents.getItemStack().method_31574(class_1802.field_8407)) {
            this.drawNonEmptyTooltip(textRenderer, x, y, width, height, context);
        } else {
            this.drawEmptyTooltip(textRenderer, x, y, width, height, context);
        }
    }

    private void drawEmptyTooltip(class_327 textRenderer, int x, int y, int width, int height, class_332 context) {
        drawEmptyDescription(x + this.getXMargin(width), y, textRenderer, context);
        // The bar starts 4 pixels below the wrapped no_disc text.
        drawProgressBar(x + this.getXMargin(width), y + getEmptyDescriptionHeight(textRenderer) + 4, textRenderer, context);
    }

    private void drawNonEmptyTooltip(class_327 textRenderer, int x, int y, int width, int height, class_332 context) {
        drawNonEmptyDescription(x + this.getXMargin(width), y, textRenderer, context);

        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
            AudioData customSound = AudioData.of(this.contents.getItemStack());
            if (customSound != null) {
                class_9290 loreComponent = this.contents.getItemStack().method_58694(class_9334.field_49632);
                if (loreComponent != null && !loreComponent.comp_2400().isEmpty() && !loreComponent.comp_2400().getFirst().getString().isEmpty()) {
                    class_5250 mutableText = (class_5250) loreComponent.comp_2400().getFirst();
                    class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));
                    // The title starts 24 pixels below the description, which is 7 below the
                    // bottom of the bar (4 + 13). Unlike the description and the bar, it is drawn
                    // at x without getXMargin.
                    context.method_65179(textRenderer, mutableText, x, y + getFullDescriptionHeight(textRenderer) + 24, 108, -5592406);
                } else {
                    class_5250 mutableText = class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.disc_no_lore");
                    class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));
                    context.method_65179(textRenderer, mutableText, x, y + getFullDescriptionHeight(textRenderer) + 24, 108, -5592406);
                }
            } else {
                // Without custom audio, the title falls back to the jukebox song. The instanceof
                // pattern also covers a stack with no such component, in which case no title is
                // drawn.
                if (this.contents.getItemStack().method_58694(class_9334.field_52175) instanceof class_9792 jukeboxPlayableComponent) {
                    class_7225.class_7874 wrapperLookup = class_310.method_1551().method_1562().method_29091();

                    if (wrapperLookup != null) {
                        jukeboxPlayableComponent.comp_2833().method_60739(wrapperLookup).ifPresent((song) -> {
                            class_5250 mutableText = song.comp_349().comp_2836().method_27661();
                            class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));
                            context.method_65179(textRenderer, mutableText, x, y + getFullDescriptionHeight(textRenderer) + 24, 108, -5592406);
                        });
                    }
                }
            }
        } else {
            // With audioplayer absent, only the jukebox song can supply a title.
            if (this.contents.getItemStack().method_58694(class_9334.field_52175) instanceof class_9792 jukeboxPlayableComponent) {
                class_7225.class_7874 wrapperLookup = class_310.method_1551().method_1562().method_29091();

                if (wrapperLookup != null) {
                    jukeboxPlayableComponent.comp_2833().method_60739(wrapperLookup).ifPresent((song) -> {
                        class_5250 mutableText = song.comp_349().comp_2836().method_27661();
                        class_2564.method_10889(mutableText, class_2583.field_24360.method_10977(class_124.field_1080));
                        context.method_65179(textRenderer, mutableText, x, y + getFullDescriptionHeight(textRenderer) + 24, 108, -5592406);
                    });
                }
            }
        }

        // The bar is placed 4 pixels below the description, the same offset that the title
        // position and the height sum assume.
        drawProgressBar(x + this.getXMargin(width), y + getFullDescriptionHeight(textRenderer) + 4, textRenderer, context);
    }

    private void drawProgressBar(int x, int y, class_327 textRenderer, class_332 drawContext) {
        // The fill is offset one pixel right with a width from getProgressBarFill, and the
        // 108-wide border is drawn afterwards on top of it.
        drawContext.method_52706(class_10799.field_56883, this.getProgressBarFillTexture(), x + 1, y, this.getProgressBarFill(), 13);
        drawContext.method_52706(class_10799.field_56883, BUNDLE_PROGRESS_BAR_BORDER_TEXTURE, x, y, 108, 13);
        class_2561 text = this.getProgressBarLabel();
        if (text != null) {
            // The label sits 48 pixels in from the bar's left edge and 3 pixels down inside the
            // 13-pixel bar.
            drawContext.method_27534(textRenderer, text, x + 48, y + 3, -1);
        }
    }

    private static void drawEmptyDescription(int x, int y, class_327 textRenderer, class_332 drawContext) {
        drawContext.method_65179(textRenderer, class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.no_disc"), x, y, 108, -5592406);
    }

    private static void drawNonEmptyDescription(int x, int y, class_327 textRenderer, class_332 drawContext) {
        drawContext.method_65179(textRenderer, class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.info"), x, y, 108, -5592406);
    }

    private static int getEmptyDescriptionHeight(class_327 textRenderer) {
        // Height in pixels is the number of lines method_1728 returns at width 108, times
        // field_2000. getFullDescriptionHeight and getSongTitleHeight measure the same way.
        return textRenderer.method_1728(class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.no_disc"), 108).size() * textRenderer.field_2000;
    }

    private static int getFullDescriptionHeight(class_327 textRenderer) {
        return textRenderer.method_1728(class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.info"), 108).size() * textRenderer.field_2000;
    }

    private static int getSongTitleHeight(class_327 textRenderer, class_2561 text) {
        return textRenderer.method_1728(text, 108).size() * textRenderer.field_2000;
    }

    /**
     * The fraction is scaled by 106 and clamped to 0..106. Fraction.ZERO gives no fill and
     * Fraction.ONE gives 106, which with the one-pixel offset spans x + 1 to x + 107 inside the
     * border.
     */
    private int getProgressBarFill() {
        if (this.contents.getItemStack().method_31574(class_1802.field_8407)) {
            return class_3532.method_15340(class_3532.method_59515(Fraction.ZERO, 106), 0, 106);
        } else {
            return class_3532.method_15340(class_3532.method_59515(Fraction.ONE, 106), 0, 106);
        }
    }

    private class_2960 getProgressBarFillTexture() {
        return this.contents.getItemStack().method_7947() >= 0 ? BUNDLE_PROGRESS_BAR_FULL_TEXTURE : BUNDLE_PROGRESS_BAR_FILL_TEXTURE;
    }

    private @Nullable class_2561 getProgressBarLabel() {
        if (this.contents.getItemStack().method_31574(class_1802.field_8407)) {
            return class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.empty_bar");
        } else {
            return class_2561.method_43471("item.personalplayer.personal_disc_player.tooltip.full_bar");
        }
    }
}

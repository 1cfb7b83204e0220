/*
 * Builds one paytable help page: a frame, five rows of one symbol's sprite in counts 5, 4, 4, 3
 * and 3, and a label beside each row filled from numbers. Everything is added to this container
 * through AddItem, so drawing follows insertion order. AddAndPlace lays out the rows and
 * SetNumbers fills the labels.
 */
package com.synoza.Help.Pages;

import com.synoza.Items.ItemsContainer;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.ScalableItem;
import com.synoza.Items.TextItem;

public class SlotPrizePage extends ItemsContainer {
    protected TextItem[] text = new TextItem[5];

    public SlotPrizePage(ResourceManager resources, String[] numbers, int symbol) {
        ScalableItem frame = new ScalableItem(resources.GetSprite("help-frame"));

        ScalableItem[] line1 = new ScalableItem[5];
        ScalableItem[] line2 = new ScalableItem[4];
        ScalableItem[] line3 = new ScalableItem[4];
        ScalableItem[] line4 = new ScalableItem[3];
        ScalableItem[] line5 = new ScalableItem[3];

        text[0] = new TextItem(resources, "f");
        text[1] = new TextItem(resources, "f");
        text[2] = new TextItem(resources, "f");
        text[3] = new TextItem(resources, "f");
        text[4] = new TextItem(resources, "f");

        text[0].SetScale(0.8f);
        text[1].SetScale(0.8f);
        text[2].SetScale(0.8f);
        text[3].SetScale(0.8f);
        text[4].SetScale(0.8f);

        line1[0] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line1[1] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line1[2] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line1[3] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line1[4] = new ScalableItem(resources.GetSprite("symbol", symbol));

        line2[0] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line2[1] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line2[2] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line2[3] = new ScalableItem(resources.GetSprite("symbol", symbol));

        line3[0] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line3[1] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line3[2] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line3[3] = new ScalableItem(resources.GetSprite("symbol", symbol));

        line4[0] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line4[1] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line4[2] = new ScalableItem(resources.GetSprite("symbol", symbol));

        line5[0] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line5[1] = new ScalableItem(resources.GetSprite("symbol", symbol));
        line5[2] = new ScalableItem(resources.GetSprite("symbol", symbol));

        // Added first so it draws beneath the symbols and labels.
        AddItem(frame);

        // Rows sit at y 135, 110, 85, 60 and 35, stepping down by 25.
        float y = 135;
        float step = 25;

        float startX = 29;
        float startY = y;

        AddAndPlace(line1, startX, startY);
        startY -= step;
        AddAndPlace(line2, startX, startY);
        startY -= step;
        // One 24-pixel shift ends this four-symbol row at x 125, like row one: 53, 77, 101, 125.
        AddAndPlace(line3, startX + 24, startY);
        startY -= step;
        AddAndPlace(line4, startX, startY);
        startY -= step;
        // Two shifts put the three symbols at 77, 101 and 125.
        AddAndPlace(line5, startX + 48, startY);

        float fx = 159;
        float fy = y;

        // Labels form a column at x 159 with the same y values, so label i faces row i+1.
        for (TextItem item: text) {
            AddItem(item);
            item.x = fx;
            item.y = fy;
            fy -= step;
        }

        SetNumbers(numbers);

        frame.y = 0;
    }

    /**
     * Scales each item to 0.55 and spaces them 24 apart from x on one y; row one starting at 29
     * gives 29, 53, 77, 101 and 125.
     */
    private void AddAndPlace(ScalableItem[] items, float x, float y) {
        for (ScalableItem item: items) {
            AddItem(item);
            item.SetScale(0.55f);
            item.x = x;
            item.y = y;
            x += 24;
        }
    }

    /**
     * numbers needs at least five entries or indexing past its end throws; extra entries are
     * ignored.
     */
    protected void SetNumbers(String[] numbers) {
        for (int i = 0; i < text.length; ++i) {
            text[i].SetValue(numbers[i]);
        }
    }
}

/*
 * Assembles a popup that announces a new rank or badge from text and image entities made by
 * SpriteFactory. Both builders share one layout: three text rows stacked at x 5 from the given y,
 * each 10 below the f() of the row above, and an image set against x 530 level with the second
 * row. Each call returns a fresh Popup.
 */
package com.callador.games.u48.popup;

import com.callador.games.u48.model.Rank;
import com.callador.games.u48.logic.BadgeType;
import com.callador.games.u48.logic.RankHelper;
import com.callador.games.u48.sprite.SpriteFactory;

import org.andengine.c.f.d;
import org.andengine.c.g.b_2;

public class PopupBuilder {

    private SpriteFactory resources;

    public PopupBuilder(SpriteFactory resources) {
        this.resources = resources;
    }

    /**
     * y works only as a local cursor; the caller gets no updated y back.
     */
    public Popup buildRankPopup(float y, Rank rank) {
        Popup popup = new Popup();

        b_2 rankup = resources.createHeadline("------------------------\nCongratulations! You've been promoted!");
        b_2 newRankLabel = resources.createHeadline("New rank: ");
        b_2 rankName = resources.createTitle(RankHelper.getRankName(rank) + "");

        d rankImageView = resources.createRankSprite(rank);
        // This uses the starting y from before the row steps below, so the image y equals the
        // second row's y: with y 100 and a headline f() of 40, both are 160.
        rankImageView.b(530.f - rankImageView.e(), 20.f + y + rankup.f());

        y += 10;
        rankup.b(5.f, y);
        popup.c(rankup);

        y += (10.f + rankup.f());
        newRankLabel.b(5.f, y);
        popup.c(newRankLabel);

        y += (10.f + newRankLabel.f());
        rankName.b(5.f, y);
        popup.c(rankName);

        popup.c(rankImageView);
        return popup;
    }

    public Popup buildBadgePopup(float y, BadgeType badge) {
        Popup popup = new Popup();

        b_2 headline = resources.createHeadline("------------------------\nCongratulations!");
        b_2 newBadgeLabel = resources.createHeadline("New badge: ");
        b_2 badgeName = resources.createTitle(RankHelper.getBadgeName(badge) + "");

        d badgeImageView = resources.createBadgeSprite(badge);
        // Same placement as in buildRankPopup, here measured from the headline row.
        badgeImageView.b(530.f - badgeImageView.e(), 20.f + y + headline.f());

        y += 10;
        headline.b(5.f, y);
        popup.c(headline);

        y += (10.f + headline.f());
        newBadgeLabel.b(5.f, y);
        popup.c(newBadgeLabel);

        y += (10.f + newBadgeLabel.f());
        badgeName.b(5.f, y);
        popup.c(badgeName);

        popup.c(badgeImageView);
        return popup;
    }
}

/*
 * The four crop-window edges are enum singletons, each carrying one mutable position that every
 * caller shares, and width and height are derived from the LEFT/RIGHT and TOP/BOTTOM pairs. The
 * methods check how close an edge is to the image rectangle, snap an edge onto it, clamp a dragged
 * edge to a minimum size under an aspect ratio, and check whether an aspect-ratio-driven move
 * would leave the image. Only offset, clampTo, snapTo and moveTo write a position. moveWith and
 * isOutside only compute a candidate rectangle and report on it. All four positions should be set
 * before the static size getters or any method that reads the other edges is called.
 */
package app.crop.geometry;

import android.graphics.Rect;

import com.edmodo.cropper.util.AspectRatioUtil;

public enum EdgeType
{
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * Reads the shared positions, so LEFT at 100 and RIGHT at 400 give 300. The result is negative
     * if the edges have crossed.
     */
    public static float getWidth()
    {
        return RIGHT.position - LEFT.position;
    }

    public static float getHeight()
    {
        return BOTTOM.position - TOP.position;
    }

    /**
     * Uses the same coordinate space as the image Rect: x for LEFT and RIGHT, y for TOP and
     * BOTTOM. Because each constant is a singleton, every user sees and changes the same value.
     */
    public float position;

    /**
     * Adds a signed delta with no bounds check, for any edge.
     */
    public void offset(float distanceX)
    {
        position += distanceX;
    }

    /**
     * The gap is measured inward from the image bound and is signed, so an edge already past the
     * bound gives a negative gap and counts as near. For example, RIGHT at 950 against an image
     * right of 1000 with a margin of 60 gives 50 < 60, which is true.
     */
    public boolean isNear(Rect imageRect, float scaledMargin)
    {
        switch (this)
        {
            case RIGHT:
                return imageRect.right - position < scaledMargin;
            case LEFT:
                return position - imageRect.left < scaledMargin;
            case BOTTOM:
                return imageRect.bottom - position < scaledMargin;
            case TOP:
                return position - imageRect.top < scaledMargin;
        }
        return false;
    }

    /**
     * Ignores the receiver and tests only the given rectangle. A side lying exactly on the image
     * bound counts as inside.
     */
    public final boolean isOutside(float top, float left, float bottom, float right, Rect imageRect)
    {
        return top < imageRect.top ||
                left < imageRect.left ||
                bottom > imageRect.bottom ||
                right > imageRect.right;
    }

    // Snaps the opposite edge to the image, recomputes this edge from the aspect ratio
    // and tells whether the resulting rectangle leaves the image.
    public boolean moveWith(EdgeType oppositeEdge, Rect imageRect, float aspectRatio)
    {
        float top; float left; float bottom; float right;
        float oppositePos = oppositeEdge.position;

		float newPos;

        switch (oppositeEdge)
        {
            case LEFT:
                newPos = imageRect.left;
                break;
            case TOP:
                newPos = imageRect.top;
                break;
            case RIGHT:
                newPos = imageRect.right;
                break;
            case BOTTOM:
                newPos = imageRect.bottom;
                break;
            default:
                newPos = oppositePos;
        }

        // Gives the signed distance the opposite edge would travel to reach its image bound. For
        // example, TOP at 100 with an image top of 0 gives -100.
        float relativePos = newPos - oppositePos;
        switch (this)
        {
            case LEFT:
                if (oppositeEdge == TOP)
                {
                    top = imageRect.top;
                    // With the numbers above, top becomes 0 and bottom becomes BOTTOM.position +
                    // 100, because the negative distance is subtracted.
                    bottom = BOTTOM.position - relativePos;
                }
                else if (oppositeEdge == BOTTOM)
                {
                    bottom = imageRect.bottom;
                    top = TOP.position - relativePos;
                }
                else
                    return true;
                right = RIGHT.position;
                left = AspectRatioUtil.calculateLeft(top, right, bottom, aspectRatio);
                break;
            case TOP:
                if (oppositeEdge == LEFT)
                {
                    left = imageRect.left;
                    right = RIGHT.position - relativePos;
                }
                else if (oppositeEdge == RIGHT)
                {
                    right = imageRect.right;
                    left = LEFT.position - relativePos;
                }
                else
                    return true;
                bottom = BOTTOM.position;
                top = AspectRatioUtil.calculateTop(left, right, bottom, aspectRatio);
                break;
            case RIGHT:
                if (oppositeEdge == TOP)
                {
                    top = imageRect.top;
                    bottom = BOTTOM.position - relativePos;
                }
                else if (oppositeEdge == BOTTOM)
                {
                    bottom = imageRect.bottom;
                    top = TOP.position - relativePos;
                }
                else
                    return true;
                left = LEFT.position;
                right = AspectRatioUtil.calculateRight(left, top, bottom, aspectRatio);
                break;
            case BOTTOM:
                if (oppositeEdge == LEFT)
                {
                    left = imageRect.left;
                    right = RIGHT.position - relativePos;
                }
                else if (oppositeEdge == RIGHT)
                {
                    right = imageRect.right;
                    left = LEFT.position - relativePos;
                }
                else
                    return true;
                top = TOP.position;
                bottom = AspectRatioUtil.calculateBottom(left, top, right, aspectRatio);
                break;
            default:
                return true;
        }

        // No position field has been written at this point, so the caller gets only a yes/no
        // answer about the candidate rectangle.
        return isOutside(top, left, bottom, right, imageRect);
    }

    // Moves the edge to the touch point, snapping to the image bounds and keeping
    // the crop window at least 40 wide and high, also after applying the aspect ratio.
    public void clampTo(float touchX, float touchY, Rect imageRect, float snapMargin, float aspectRatio)
    {
        float newPos;
        float minPos;
        float ratioPos;

        switch (this)
        {
            case RIGHT:
                newPos = imageRect.right;
                // A touch within snapMargin of the image right, or past it, pins the edge exactly
                // to the bound. The 40-unit minimum is not applied on this branch.
                if (!(imageRect.right - touchX < snapMargin))
                {
                    // The infinities act as "no constraint" in the max below, so each limit counts
                    // only when its condition holds.
                    minPos = touchX <= LEFT.position + 40 ? LEFT.position + 40 : Float.NEGATIVE_INFINITY;
                    ratioPos = (touchX - LEFT.position) / aspectRatio <= 40
                            ? aspectRatio * 40 + LEFT.position : Float.NEGATIVE_INFINITY;
                    // Trace with LEFT 100, ratio 2 and touchX 150: minPos is -inf because 150 >
                    // 140, ratioPos is 180 because 50/2 = 25 <= 40, and the result is 180. That
                    // gives a width of 80 and an implied height of 40.
                    newPos = Math.max(touchX, Math.max(minPos, ratioPos));
                }
                break;
            case LEFT:
                newPos = imageRect.left;
                if (!(touchX - imageRect.left < snapMargin))
                {
                    // Mirrors the RIGHT case. Here the limits cap from above, so positive infinity
                    // is the neutral value for min.
                    minPos = touchX >= RIGHT.position - 40 ? RIGHT.position - 40 : Float.POSITIVE_INFINITY;
                    ratioPos = (RIGHT.position - touchX) / aspectRatio <= 40
                            ? RIGHT.position - aspectRatio * 40 : Float.POSITIVE_INFINITY;
                    newPos = Math.min(touchX, Math.min(minPos, ratioPos));
                }
                break;
            case BOTTOM:
                newPos = imageRect.bottom;
                if (!(imageRect.bottom - touchY < snapMargin))
                {
                    minPos = touchY <= TOP.position + 40 ? TOP.position + 40 : Float.NEGATIVE_INFINITY;
                    // On the vertical axis the implied width is height × ratio, hence the
                    // multiplication. With TOP 100, ratio 2 and touchY 110, minPos is 140 and
                    // ratioPos is 120, so the edge lands at 140.
                    ratioPos = (touchY - TOP.position) * aspectRatio <= 40
                            ? 40 / aspectRatio + TOP.position : Float.NEGATIVE_INFINITY;
                    newPos = Math.max(touchY, Math.max(ratioPos, minPos));
                }
                break;
            case TOP:
                newPos = imageRect.top;
                if (!(touchY - imageRect.top < snapMargin))
                {
                    minPos = touchY >= BOTTOM.position - 40 ? BOTTOM.position - 40 : Float.POSITIVE_INFINITY;
                    ratioPos = (BOTTOM.position - touchY) * aspectRatio <= 40
                            ? BOTTOM.position - 40 / aspectRatio : Float.POSITIVE_INFINITY;
                    newPos = Math.min(touchY, Math.min(minPos, ratioPos));
                }
                break;
            default:
                return;
        }
        // This is the only write in clampTo, so an unmatched constant leaves the position
        // unchanged.
        position = newPos;
    }

    public float snapTo(Rect imageRect)
    {
        // Returns the signed shift applied. RIGHT at 980 with an image right of 1000 returns 20,
        // and an edge already on its bound returns 0.
        float oldPosition = position;
        switch (this)
        {
            case RIGHT:
                position = imageRect.right;
                break;
            case LEFT:
                position = imageRect.left;
                break;
            case BOTTOM:
                position = imageRect.bottom;
                break;
            case TOP:
                position = imageRect.top;
                break;
        }
        return position - oldPosition;
    }

    /**
     * The parameter shadows the field. The stored value is the AspectRatioUtil result built from the other
     * three edges and this parameter, not the parameter itself.
     */
    public void moveTo(float position)
    {
        // All four current positions are captured before the switch. The receiver's own captured
        // value is then replaced by the argument before the AspectRatioUtil call.
        float oppositeLeft = EdgeType.LEFT.position;
        float oppositeTop = EdgeType.TOP.position;
        float oppositeRight = EdgeType.RIGHT.position;
        float oppositeBottom = EdgeType.BOTTOM.position;

        switch (this) {
            case BOTTOM:
                oppositeBottom = position;
                position = AspectRatioUtil.calculateBottom(oppositeLeft, oppositeTop, oppositeRight, oppositeBottom);
                break;

            case LEFT:
                oppositeLeft = position;
                position = AspectRatioUtil.calculateLeft(oppositeTop, oppositeRight, oppositeBottom, oppositeLeft);
                break;

            case RIGHT:
                oppositeRight = position;
                position = AspectRatioUtil.calculateRight(oppositeLeft, oppositeTop, oppositeBottom, oppositeRight);
                break;

            case TOP:
                oppositeTop = position;
                position = AspectRatioUtil.calculateTop(oppositeLeft, oppositeRight, oppositeBottom, oppositeTop);
                break;

            default:
                return;
        }
        this.position = position;
    }
}

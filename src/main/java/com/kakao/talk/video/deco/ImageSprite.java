package com.kakao.talk.video.deco;

import android.graphics.Bitmap;

/**
 * 이미지 원본 스케일비율로 이미지를 그리는 노드
 */
public class ImageSprite extends BitmapSprite {

    public ImageSprite(Bitmap bitmap) {
        // Size starts at 0x0; onAttached replaces it with the largest fit inside the viewport.
        super(0, 0, bitmap);
    }


    public class Size {
        public int width;
        public int height;

        public Size() {
        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    // 주어진 Polygon 에 중심을 유지하면서, 주어진 비율을 같는 가장 큰 사각형 크기를 구한다.
    private Size getMaxSizeInRec(int polygonWidth, int polygonHeight, float ratio) {
        Size ret = new Size();
        // ratio is height/width. With a 1000x2000 viewport and a square image, 2.0 > 1.0, so the
        // width fills: 1000x1000. With 1920x1080, 0.5625 < 1.0, so the height fills: 1080x1080.
        if ((float) polygonHeight / (float) polygonWidth > ratio) {
            ret.width = polygonWidth;
            ret.height = (int) (polygonWidth * ratio);
        } else {
            ret.height = polygonHeight;
            ret.width = (int) (polygonHeight / ratio);
        }
        return ret;
    }

    @Override
    public void onAttached(int viewPortWidth, int viewPortHeight) {
        // The float cast keeps the ratio from being truncated by integer division.
        float ratio = (float) getBitmap().getHeight() / getBitmap().getWidth();
        Size size = getMaxSizeInRec(viewPortWidth, viewPortHeight, ratio);

        // 모든 뷰포트에 걸쳐서 size 를 구했다. 그대로 적용한다
        setSize(size.width, size.height);
        super.onAttached(viewPortWidth, viewPortHeight);
    }
}

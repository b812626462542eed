package com.kakao.adfit.bizboard

import com.kakao.adfit.ads.ba.BannerAd
import com.kakao.adfit.ads.ba.BannerSpec
import com.kakao.adfit.event.AdEvent

/**
 * Builds a fallback banner whose content is a self-contained HTML page rather than a served ad;
 * the object holds no state, so calls are independent.
 */
object TalkBannerAdFactory {

    fun createDefaultAd(adUnitId: String, size: BannerSpec.Size): BannerAd {
        // Heights of 250 or more pick the taller bundled image: a 300x250 request gets the 600x500
        // asset, while 320x100 gets the 640x200 one.
        val imageUrl = if (size.height >= 250) {
            "file:///android_asset/adfit_talk_global_banner_600x500.png"
        } else {
            "file:///android_asset/adfit_talk_global_banner_640x200.png"
        }
        // The page's script sets body zoom to the window width divided by size.width and reapplies
        // it on resize, so a 320-wide layout in a 640-pixel window renders at zoom 2.
        val html = """
<html lang="ko">
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0">
    <meta name="google" content="notranslate"/>
    <meta name="ROBOTS" content="NOINDEX"/>
    <meta name="ROBOTS" content="NOFOLLOW"/>
    <meta name="ROBOTS" content="NOARCHIVE"/>
    <meta name="ROBOTS" content="NOSNIPPET"/>
    <meta name="ROBOTS" content="NOODP"/>
    <meta name="ad.size" content="width=${size.width},height=${size.height}">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta http-equiv="imagetoolbar" content="no"/>
    <meta http-equiv="imagetoolbar" content="false"/>
    <title>Example Ads</title>
    <style type="text/css">
        * {margin:0;padding:0;}
        body {background-color:#fff;font-family:"돋움",dotum,sans-serif;font-size:11px; color:#cecece; letter-spacing:-1px;-webkit-touch-callout: none;overflow:hidden}
        a{text-decoration:none;color:#fff;}
        .ad_img_alpha{position:absolute;top:0;left:0;display:block;width:100%;height:100%;border-width:1px;border-style:solid;border-color:#e5e5e5;border-color:rgba(0,0,0,.1);-moz-box-sizing: border-box;-webkit-box-sizing: border-box;box-sizing: border-box;}
        #bannerWrap{position:relative;display:flex;justify-content:center;align-items:center;width:100%;height:100%;min-height:${size.height}px}
        #banner{position:relative;display:block;background-color:#fff;}
        #banner img{width:auto;height:100%;}
        @media (prefers-color-scheme:dark) {
            body,th,td,input,select,textarea,button{color:#E7E7E7}
            a{color:#E7E7E7}
        }
        * {-webkit-touch-callout: none;-webkit-user-select: none;-moz-user-select: none;-ms-user-select: none;user-select: none;}
    </style>
</head>
<body>
<div id="bannerWrap">
    <a id="banner" href="https://business.example/" target="_blank">
      <img src="$imageUrl" border="0" alt="Example Ads" />
      <span class="ad_img_alpha"></span>
    </a>
</div>
<script>
    function setZoom () {
        document.body.style.zoom = (window.innerWidth / ${size.width}).toString();
    }
    window.addEventListener('resize', function() {
        setZoom();
    });
    setZoom();

    // 모바일 기기에서 a 태그 드래그 방지
    window.addEventListener('dragstart', function (e) {
        e.preventDefault();
    });
</script>
</body>
</html>
"""

        // The id, title and content type are fixed strings, so every ad from this factory shares
        // them whatever the unit id.
        return BannerAd(
            id = "default_ad",
            title = "ADFIT SDK",
            adUnitId = adUnitId,
            contentType = "TalkBannerDefaultAd",
            content = html,
            size = if (size.width == 320 && size.height == 100) {
                // Only an exact 320x100 request is replaced by a FixedSize of the same dimensions
                // with -1 as its third argument.
                BannerSpec.FixedSize(320, 100, -1)
            } else {
                // Every other size is passed through unchanged, and it matches the dimensions
                // already written into the HTML.
                size
            },
            event = AdEvent(),
            agency = null,
        )
    }
}

/*
 * Fills and starts an SVGA level-up animation once the SVGA file has been parsed, using the
 * WealthGradeAnimHelper's currentResult and svgaView. onComplete maps the grade to a tier, loads
 * the head image, a gradient nickname and a grade icon into one SVGADynamicEntity, then sets it
 * with the video and plays it. onError drops the first pending entry and plays the next, or stops.
 */
package com.ixvavel.sixninexiu.common.util;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 等级动画回调处理器
 */
class GradeAnimationCallback implements SVGAParser.ParseCompletion {
    final WealthGradeAnimHelper animator;
    
    GradeAnimationCallback(WealthGradeAnimHelper animator) {
        this.animator = animator;
    }
    
    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Nothing is played if the result or the view was cleared before parsing finished.
        if (animator.currentResult == null || animator.svgaView == null) {
            return;
        }
        int grade = 0;
        // 特殊等级处理
        if (animator.currentResult.getType() == 1) {
            if (animator.currentResult.getGrade() >= 35) {
                LogUtil2.d(WealthGradeAnimHelper.TAG, "startAnimator  onComplete");
                SVGADynamicEntity loader = new SVGADynamicEntity();
                String headimg = animator.currentResult.getHeadimg();
                animator.loadAsync(loader, headimg, "img_82", 2);
                animator.createGradient("mi", animator.currentResult.getNickname(), "wealth_grade_color_name_6", loader);
                animator.createGradient("img_224", "神格突破晋阶" + animator.currentResult.getGrade() + "级", "wealth_grade_color_6", loader);
                animator.svgaView.setVideoItem(videoItem, loader);
                animator.svgaView.startAnimation();
                return;
            }
        }
        // Grades map to tiers 1 to 6 by ranges that differ by type: for type 1, grade 28 falls in
        // 27 to 31 and gives tier 4, while for other types grade 28 gives tier 3. Grades outside
        // every range, such as 0, keep tier 0.
        if (animator.currentResult.getType() == 1) {
            if (animator.currentResult.getGrade() >= 1 && animator.currentResult.getGrade() <= 10) {
                grade = 1;
            } else if (animator.currentResult.getGrade() >= 11 && animator.currentResult.getGrade() <= 23) {
                grade = 2;
            } else if (animator.currentResult.getGrade() >= 24 && animator.currentResult.getGrade() <= 26) {
                grade = 3;
            } else if (animator.currentResult.getGrade() >= 27 && animator.currentResult.getGrade() <= 31) {
                grade = 4;
            } else if (animator.currentResult.getGrade() >= 32 && animator.currentResult.getGrade() <= 34) {
                grade = 5;
            }
        } else {
            if (animator.currentResult.getGrade() >= 1 && animator.currentResult.getGrade() <= 10) {
                grade = 1;
            } else if (animator.currentResult.getGrade() >= 11 && animator.currentResult.getGrade() <= 25) {
                grade = 2;
            } else if (animator.currentResult.getGrade() >= 26 && animator.currentResult.getGrade() <= 30) {
                grade = 3;
            } else if (animator.currentResult.getGrade() >= 31 && animator.currentResult.getGrade() <= 35) {
                grade = 4;
            } else if (animator.currentResult.getGrade() >= 36 && animator.currentResult.getGrade() <= 39) {
                grade = 5;
            } else if (animator.currentResult.getGrade() >= 40 && animator.currentResult.getGrade() <= 42) {
                grade = 6;
            }
        }
        LogUtil2.d(WealthGradeAnimHelper.TAG, "startAnimator  onComplete");
        SVGADynamicEntity loader = new SVGADynamicEntity();
        String headimg = animator.currentResult.getHeadimg();
        // Only tier 6, reached by non-type-1 grades 40 to 42, uses the img_237 head layer; every
        // other tier, including 0, uses the first key.
        if (grade < 6 || grade > 8) {
            animator.loadAsync(loader, headimg, "54bc9930d021a40776e21366f1dbc97b", 2);
        } else {
            animator.loadAsync(loader, headimg, "img_237", 2);
        }
        // The nickname gradient colour comes from colorKey for the tier.
        animator.createGradient("Bitmap3", animator.currentResult.getNickname(), animator.colorKey(grade), loader);
        if (animator.currentResult.getType() == 1) {
            int gradeInt = animator.currentResult.getGrade();
            // Icons stop at 33, so type 1 grades 33 and 34 both load icon 33.
            if (gradeInt > 32) {
                gradeInt = 33;
            }
            String resUrl = DomainConfigManager.Companion.getInstance().toResourceUrl(
                    "https://img.cdn.example/resource/mobile/grade/icon_wealth_grade_") + gradeInt + ".png";
            String bmpKey = "Bitmap4";
            if (grade == 2) {
                bmpKey = "b38148c54dc1d4ae802902dfe14a4303";
            } else if (grade == 4) {
                bmpKey = "dbd849665ceb7a6d566269603e293c71";
            } else if (grade == 5) {
                bmpKey = "b576b3f38fd86a94a1703b8259454fe1";
            }
            // Tier 5 passes 0 as the last loadAsync argument, while the other type 1 tiers pass 1.
            if (grade == 5) {
                animator.loadAsync(loader, resUrl, bmpKey, 0);
            } else {
                animator.loadAsync(loader, resUrl, bmpKey, 1);
            }
        } else {
            String resUrl = DomainConfigManager.Companion.getInstance().toResourceUrl(
                    "https://img.cdn.example/resource/mobile/grade/live/anchor_grade_upgrade_") + animator.currentResult.getGrade() + ".png";
            // Tiers without their own key, namely 0, 1 and 3, keep the Bitmap4 layer; the icon URL
            // here uses the raw grade with no cap.
            String bmpKey = "Bitmap4";
            if (grade == 2) {
                bmpKey = "98e225a09acd67ea3cecf4b7fdeaa3ce";
            } else if (grade == 3) {
                // 空实现
            } else if (grade == 4) {
                bmpKey = "68996468e542982bcfc5f6f71a44595f";
            } else if (grade == 5) {
                bmpKey = "fef534ff408dc5127962d47a69665843";
            } else if (grade == 6) {
                bmpKey = "42";
            }
            animator.loadAsync(loader, resUrl, bmpKey, 0);
        }
        animator.svgaView.setVideoItem(videoItem, loader);
        animator.svgaView.startAnimation();
    }
    
    @Override
    public void onError() {
        LogUtil2.d(WealthGradeAnimHelper.TAG, "startAnimator  onError");
        // On a parse error the first queued entry is removed and playCurrent tries the next one;
        // with an empty queue the animation is stopped instead.
        if (animator.pendingList.size() > 0) {
            animator.pendingList.remove(0);
            animator.playCurrent();
        } else {
            animator.stopAnimation();
        }
    }
}

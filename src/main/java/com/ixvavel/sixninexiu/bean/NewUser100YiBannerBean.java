package com.ixvavel.sixninexiu.bean;

public class NewUser100YiBannerBean {
}

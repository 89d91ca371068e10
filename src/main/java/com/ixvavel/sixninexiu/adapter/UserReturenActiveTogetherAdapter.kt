package com.ixvavel.sixninexiu.adapter

/** The "activity in progress" list of the returning-user page is UserReturenActiveAdapter. */
typealias UserReturenActiveTogetherAdapter = UserReturenActiveAdapter

package com.obdafen.app.model

/** The artwork that goes with a tag edit (AudioTagInfo); no first-commit file reads its members yet. */
class ArtworkInfo

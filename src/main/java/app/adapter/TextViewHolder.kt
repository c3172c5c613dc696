package app.adapter

import app.binding.TextBinding

class TextViewHolder(val binding: TextBinding) : BaseItemHolder(binding.root, null)
